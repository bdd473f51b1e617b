package heap.sdk;

/** What a tracker reports to: present while tracking of its component is on. */
public interface Status {
}

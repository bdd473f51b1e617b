package appupdate;

/** A factory bound to one service connection. */
public interface ServiceBinding extends ServiceInterfaceFactory {
}

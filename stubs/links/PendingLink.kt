// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (the success value of getDynamicLink), under the
// renamed name and field the app's merged callback code reads (links.PendingLink.data).
package links

import linkdata.LinkData

class PendingLink(@JvmField val data: LinkData?)

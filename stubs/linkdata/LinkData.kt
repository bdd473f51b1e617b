// Stand-in for Firebase Dynamic Links' DynamicLinkData, under the renamed name and field the app's merged callback
// code reads (linkdata.LinkData.deepLink).
package linkdata

class LinkData(@JvmField val deepLink: String?)

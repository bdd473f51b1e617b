// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links; the service was shut down in
// August 2025): the link is resolved from the intent's own URI, with no server.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import linkdata.LinkData
import links.PendingLink

class FirebaseDynamicLinks private constructor() {
    /**
     * The intent's link: for a long dynamic link (https://…/?link=…&apn=…) its "link" parameter, for any other
     * hierarchical URI the URI itself; null when the intent has no such URI.
     */
    fun getDynamicLink(intent: Intent?): Task<PendingLink?> {
        val uri = intent?.data?.takeIf { it.isHierarchical } ?: return Tasks.forResult(null)
        return Tasks.forResult(PendingLink(LinkData(uri.getQueryParameter("link") ?: uri.toString())))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

package app.solvatro.screens

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DeepLinkHandler(
    val navController: NavController
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val controller = navController
        // Any g() result other than 1 takes the plain m() path; only a result of 1 reaches the
        // deep-link handling below.
        if (controller.g() != 1) {
            controller.m()
        } else {
            val deepLinkIds = controller.b?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds")
            // With no deep-link ids, walk up the parents until one's K differs from the child id,
            // then start a new task at that parent.
            if (deepLinkIds == null) {
                val current = controller.f()!!
                var childId = current.G
                var parent: NavGraph? = current.B
                while (parent != null) {
                    if (parent.K != childId) {
                        val bundle = Bundle()
                        // The launching intent and its matched arguments are forwarded only when
                        // the intent carries data.
                        if (controller.b != null && controller.b!!.intent != null && controller.b!!.intent.data != null) {
                            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", controller.b!!.intent)
                            val graph = controller.c_4!!
                            val intent1 = controller.b!!.intent
                            val match = graph.G(NavDeepLinkRequest(intent1))
                            if (match != null) {
                                val matchDestination = match.A
                                bundle.putAll(matchDestination.o(match.B))
                            }
                        }
                        val builder = NavDeepLinkBuilder(controller)
                        val parentId = parent.G
                        // The destinations are replaced with just the parent, so the new task
                        // starts there.
                        builder.d.clear()
                        builder.d.add(NavDeepLinkBuilder.DeepLinkDestination(parentId, null))
                        if (builder.c != null) {
                            builder.c()
                        }
                        builder.b.putExtra("android-support-nav:controller:deepLinkExtras", bundle)
                        builder.a().o()
                        // The current activity finishes once the new task starts, and only the
                        // first qualifying parent is used.
                        controller.b?.finish()
                        break
                    }
                    childId = parent.G
                    parent = parent.B
                }
            } else {
                // When f is false, nothing happens on this path.
                if (controller.f) {
                    val intent = controller.b!!.intent
                    val extras = intent.extras!!
                    val intArray = extras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                    val list = li.l_2.Y(intArray)

                    val parcelableArrayList =
                        extras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                    val intValue = (li.q_2.T(list) as Number).toInt()
                    if (parcelableArrayList != null) {
                        li.q_2.T(parcelableArrayList)
                    }

                    if (list.isNotEmpty()) {
                        // If the target is a graph, the id of its start destination is compared
                        // instead.
                        val destination = controller.d(controller.h(), intValue)
                        var startId = intValue
                        if (destination is NavGraph) {
                            startId = NavGraph.N(destination).G
                        }
                        val current = controller.f()
                        // The task is rebuilt only when that id equals the current destination's
                        // id; otherwise nothing happens.
                        if (current != null && startId == current.G) {
                            val builder = NavDeepLinkBuilder(controller)
                            val bundle = f.b_2.i(Pair("android-support-nav:controller:deepLinkIntent", intent))
                            // Earlier deep-link extras are merged on top of the intent entry.
                            extras.getBundle("android-support-nav:controller:deepLinkExtras")?.let { bundle.putAll(it) }
                            builder.b.putExtra("android-support-nav:controller:deepLinkExtras", bundle)

                            // Args are paired with ids by index, so a present deepLinkArgs list
                            // must be at least as long as deepLinkIds.
                            list.forEachIndexed { i, id ->
                                builder.d.add(NavDeepLinkBuilder.DeepLinkDestination(id, parcelableArrayList?.get(i)))
                                if (builder.c != null) {
                                    builder.c()
                                }
                            }
                            builder.a().o()
                            controller.b?.finish()
                        }
                    }
                }
            }
        }
    }
}

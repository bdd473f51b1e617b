/*
 * Renders pager page n as the ProfileMenuPage for pages[n]; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerScope

class PagerContent(
  private val pages: List<HomePage>
) : @Composable (PagerScope, Int) -> Unit {
  @Composable
  override fun invoke(scope: PagerScope, page: Int) {
    val currentPage = pages[page]
    ProfileMenuPage(currentPage)
  }
}

package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import q9.h_2

class PagerContent(
  private val pages: List<HomePage>
) : @Composable (h_2, Int) -> Unit {
  @Composable
  override fun invoke(scope: h_2, page: Int) {
    // page must be in 0 until pages.size, or indexing throws.
    val currentPage = pages[page]
    ProfileMenuPage(currentPage)
  }
}

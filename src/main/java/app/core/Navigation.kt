package app.core

import app.base.BooleanResultCallback
import app.base.OnPositionSelectedListener

/** The home screen's bottom navigation: the selected item's code (200 home, 203 settings, 205 market). */
interface NavigationListener : OnPositionSelectedListener

/** Shows (true) or hides (false) the bottom navigation bar. */
interface BottomNavController : BooleanResultCallback

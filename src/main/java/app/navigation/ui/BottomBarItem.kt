package app.navigation.ui

import veldetra.driver.sapost.R

/** One tab of the bottom bar: the graph it opens, its icon and its label. */
data class BottomBarItem(val route: String, val icon: Int, val label: String)

/** The bottom bar's tabs, each opening its nested graph. */
val bottomBarItems = listOf(
    BottomBarItem("consignments-navItem-screens", R.drawable.nav_consignments_ic, "Consignments"),
    BottomBarItem("announcement-navItem-screens", R.drawable.nav_announcements_ic, "Announcements"),
    BottomBarItem("reports-navItem-screens", R.drawable.nav_reports_ic, "Reports"),
    BottomBarItem("profile-navItem-screens", R.drawable.nav_profile_ic, "Profile"),
)

/*
 * Draws the bottom navigation bar. Operation 0 builds a themed NavigationBar and runs the class
 * again with operation 1 inside it. Any other operation adds one item for each bottomBarItems
 * entry. An item shows as selected when the current destination or one of its parents has the
 * item's route. Tapping an item runs ActionLambda kind 0, which navigates to its route.
 */
package app.navigation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import app.coroutines.ThemeColors

class BottomBarContent(private val operation:Int, private val navController: NavController){
	@Composable
	operator fun invoke(scope: Any): Unit = when(operation) {
		0 -> {
			NavigationBar(containerColor = ThemeColors.navigationBar) {
				// this is the bar's RowScope, which the other branch casts back so each
				// NavigationBarItem gets its row receiver.
				BottomBarContent(1, navController)(this)
			}
		}
		
		else->{
			with(scope as RowScope) {
				bottomBarItems.forEach { item ->
					val currentEntry by navController.currentBackStackEntryAsState()
					
					// hierarchy also yields the enclosing graphs, so a screen nested under a graph
					// routed as the item still selects it. == true turns a null entry into false.
					val isSelected = currentEntry?.destination?.hierarchy?.any { it.route == item.route } == true
					// Every colour is white, so only the primary indicator marks the selected
					// item. alwaysShowLabel = false shows the label only when the item is
					// selected.
					NavigationBarItem(selected = isSelected,
						onClick = { ActionLambda(0, navController, item)() },
						icon = { Icon(painterResource(item.icon), contentDescription = null) },
						label = { Text(item.label) },
						alwaysShowLabel = false,
						colors = NavigationBarItemDefaults.colors(
							selectedIconColor = Color.White,
							selectedTextColor = Color.White,
							indicatorColor = MaterialTheme.colorScheme.primary,
							unselectedIconColor = Color.White,
							unselectedTextColor = Color.White,
							disabledIconColor = Color.White,
							disabledTextColor = Color.White
						))
				}
			}
		}
	}
}

/*
 * Draws a Persian-calendar date-range picker with Jetpack Compose. CalendarScreen owns four pieces
 * of state: the shown month, the shown year, and the start and end days. It passes the
 * MutableState objects down to the header arrows, the month grid and each day cell, which read and
 * write them directly, so any tap recomposes the whole view. The grid is built from a table of day
 * numbers. Each cell works out, by comparing sortKey values, whether it is the start, the end or
 * the inside of the range, and colours itself and its trailing gap to match. Taps fill the range:
 * one sets the start and clears the end, the next sets the end, and CalendarScreen keeps the pair
 * ordered.
 */
package app.calendar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar2.CellDateInfo
import app.calendar2.DayCellBoxSize
import app.calendar2.IntervalPosition
import app.calendar2.IntervalSide
import app.date.PersianDate
import app.theme.ColorConstants
import app.theme.TextStyles
import app.ui.compose2.ActionButton
import calendar.isSameDate
import app.ui.BackButton
import app.ui.components.AppText as StyledText
import calendar.PersianCalendar
import calendar.PersianMonth
import calendar.Weekday
import veldetra.driver.sapost.R
import java.util.Arrays
import app.calendar.VectorIcon as TintedIcon

@Composable
internal fun drawIntervalSide(
	side: IntervalSide,
	monthState: MutableState<Int>,
	yearState: MutableState<Int>,
) {
	Box(
		Modifier
			.size(50.dp)
			.background(ColorConstants.SecondaryBackground, RoundedCornerShape(25)),
		contentAlignment = Alignment.Center,
	) {
		// Month stepping wraps at the year boundary. Back from month 1 gives month 12 of the
		// previous year, and forward from 12 gives month 1 of the next, so monthState stays within
		// 1..12 if it starts there.
		TintedIcon(
			Modifier
				.size(35.dp)
				.clickable {
					// the right arrow steps back a month, the left one forward
					if (side == IntervalSide.Right) {
						if (monthState.value == 1) {
							monthState.value = 12
							yearState.value -= 1
						} else {
							monthState.value -= 1
						}
					} else {
						if (monthState.value == 12) {
							monthState.value = 1
							yearState.value += 1
						} else {
							monthState.value += 1
						}
					}
				},
			side.iconRes,
			MaterialTheme.colorScheme.primary,
		)
	}
}

@Composable
fun drawIntervalHeader(
	monthState: MutableState<Int>,
	yearState: MutableState<Int>,
) {
	// remember has no key, but derivedStateOf reads monthState.value, so the title follows the
	// month. first throws NoSuchElementException if no PersianMonth has that number.
	val monthName = remember {
		derivedStateOf { PersianMonth.values().first { it.number == monthState.value }.title }
	}
	Row(
		Modifier
			.fillMaxWidth()
			.height(60.dp),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically,
	) {
		drawIntervalSide(IntervalSide.Right, monthState, yearState)
		Column(Modifier.width(100.dp)) {
			StyledText(
				Modifier.fillMaxWidth(),
				monthName.value,
				TextStyles.titleStyle.copy(color = MaterialTheme.colorScheme.primary, fontSize = 20.sp),
				TextAlign.Center,
			)
			StyledText(
				Modifier.fillMaxWidth(),
				yearState.value.toString(),
				TextStyles.bodyStyle.copy(fontSize = 15.sp),
				TextAlign.Center,
			)
		}
		drawIntervalSide(IntervalSide.LEFT, monthState, yearState)
	}
}

@Composable
internal fun drawIntervalPanel(
	modifier: Modifier,
	monthState: MutableState<Int>,
	yearState: MutableState<Int>,
	startDay: MutableState<CellDateInfo>,
	endDay: MutableState<CellDateInfo>,
) {
	Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
		Spacer(Modifier.height(12.dp))
		drawIntervalHeader(monthState, yearState)
		Spacer(Modifier.height(16.dp))
		val boxSize = DayCellBoxSize(42.dp, 42.dp)
		Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
			// Each weekday header gets the same weight from this RowScope, which lines the headers
			// up with the equally weighted day cells below.
			drawWeekdayHeaders(Modifier.weight(1f), boxSize)
		}
		Spacer(Modifier.height(8.dp))
		Spacer(Modifier.height(10.dp))
		drawMonthGrid(boxSize, monthState, yearState, startDay, endDay)
	}
}

@Composable
fun CalendarScreen(
	selectedInterval: Pair<PersianDate, PersianDate>,
	onBackBtnClick: () -> Unit,
	onSubmitBtnClick: (selectedInterval: Pair<CellDateInfo, CellDateInfo>) -> Unit,
) {
	BackHandler(enabled = true) { onBackBtnClick() }

	val startDate = selectedInterval.first
	val endDate = selectedInterval.second
	// remember has no key, so the range is seeded from selectedInterval only on first composition.
	// Later values of that argument are not picked up.
	val startDay = remember {
		mutableStateOf(CellDateInfo(startDate.day, startDate.month.number, startDate.year))
	}
	val endDay = remember {
		mutableStateOf(CellDateInfo(endDate.day, endDate.month.number, endDate.year))
	}
	// The grid opens on today's month, not the month of the given range. today() is read as year,
	// month and day at indices 0, 1 and 2, as the go-to-today button also does.
	val yearState = remember { mutableStateOf(PersianCalendar.today()[0]) }
	val monthState = remember { mutableStateOf(PersianCalendar.today()[1]) }

	// The effect restarts whenever either day changes. A swap causes one more run, which finds the
	// pair ordered and does nothing. An end whose sortKey is 0 counts as unset and is never
	// swapped.
	LaunchedEffect(startDay.value, endDay.value) {
		// keep the interval ordered
		if (endDay.value.sortKey() != 0L && endDay.value.sortKey() < startDay.value.sortKey()) {
			val start = startDay.value
			startDay.value = endDay.value
			endDay.value = start
		}
	}

	Box(
		Modifier
			.fillMaxSize()
			.background(Color.White, RectangleShape),
	) {
		Column(Modifier.fillMaxWidth()) {
			Box(
				Modifier
					.fillMaxWidth()
					.height(220.dp)
					.background(Brush.verticalGradient(listOf(Color(0xFFD1AA65), Color(0xFF976D23)))),
			) {
				Column(Modifier.fillMaxSize()) {
					BackButton(
						Modifier
							.padding(top = 13.dp)
							.fillMaxWidth(),
						R.string.calendarScreenHeader,
						Color.White,
						{ onBackBtnClick() },
					)
					Box(
						Modifier.align(Alignment.CenterHorizontally),
						contentAlignment = Alignment.Center,
					) {
						drawIntervalDates(startDay.value, endDay.value)
					}
				}
			}
			drawIntervalPanel(
				Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp),
				monthState,
				yearState,
				startDay,
				endDay,
			)
		}
		Column(Modifier.align(Alignment.BottomCenter)) {
			Divider(
				modifier = Modifier
					.fillMaxWidth()
					.padding(bottom = 16.dp),
				color = ColorConstants.DividerColor,
				thickness = 0.75.dp,
			)
			Box {
				ActionButton(
					Modifier
						.padding(horizontal = 16.dp)
						.padding(bottom = 16.dp)
						.fillMaxWidth(),
					ColorConstants.AccentColor.copy(alpha = 0.07f),
					{
						// Moves both the view and the range to today. Start and end then hold the
						// same object, so the header shows one date and the cell draws as a lone
						// start.
						val today = PersianCalendar.today()
						yearState.value = today[0]
						monthState.value = today[1]
						val todayInfo = CellDateInfo(today[2], today[1], today[0])
						startDay.value = todayInfo
						endDay.value = todayInfo
					},
					stringResource(R.string.goToToday),
					ColorConstants.AccentColor,
					border = BorderStroke(1.dp, ColorConstants.AccentColor),
				)
			}
			// The pair is passed as it stands. After a single tap, the end is still the empty
			// CellDateInfo() with sortKey 0.
			ActionButton(
				Modifier
					.padding(horizontal = 16.dp)
					.padding(bottom = 16.dp)
					.fillMaxWidth()
					.background(
						Brush.linearGradient(listOf(Color(0xFFD1AA65), Color(0xFF9E752C))),
						RoundedCornerShape(12.dp),
					),
				Color.Blue,
				{ onSubmitBtnClick(Pair(startDay.value, endDay.value)) },
				stringResource(R.string.submitAndClose),
				isLoading = false,
				height = 50.dp,
			)
		}
	}
}

@Composable
private fun drawIntervalDates(startDate: CellDateInfo, endDate: CellDateInfo) {
	Row(
		Modifier
			.padding(horizontal = 17.dp)
			.height(IntrinsicSize.Max),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically,
	) {
		// Equal values, such as a one-day range or the go-to-today state, draw one label.
		// Otherwise the two labels share the width 45/10/45 around the separator text.
		if (startDate == endDate) {
			drawMonthLabel(startDate)
		} else {
			Box(Modifier.weight(0.45f), contentAlignment = Alignment.Center) {
				drawMonthLabel(startDate)
			}
			Box(
				Modifier
					.weight(0.1f)
					.align(Alignment.Top),
				contentAlignment = Alignment.Center,
			) {
				StyledText(
					Modifier
						.padding(horizontal = 8.dp)
						.padding(top = 8.dp),
					stringResource(R.string.to),
					TextStyles.titleStyle.copy(color = Color(0xFF000000), fontSize = 30.sp),
					TextAlign.Center,
				)
			}
			Box(Modifier.weight(0.45f), contentAlignment = Alignment.Center) {
				drawMonthLabel(endDate)
			}
		}
	}
}

@Composable
fun drawDayCell(
	boxSize: DayCellBoxSize, rowIndex: Int, columnIndex: Int,
	startDay: MutableState<CellDateInfo>, endDay: MutableState<CellDateInfo>,
	monthState: MutableState<Int>, yearState: MutableState<Int>,
	dayOfMonth: Int,
) {
	// Each cell remembers its own CellDateInfo and overwrites it on every composition with the
	// current day, month, year and grid position, so the comparisons below always use the date
	// shown.
	val cellDate = remember { mutableStateOf(CellDateInfo()) }
	// an empty cell has day 0
	if (dayOfMonth != 0) {
		cellDate.value = cellDate.value.copy(dayOfMonth, monthState.value, yearState.value, rowIndex, columnIndex)

		// Range membership is strict on both sides. With start 5 and end 9 of the same month, cell
		// 7 is IsInInterval, cells 5 and 9 match the start and end checks first, and cell 10 is
		// NONE. With an unset end (sortKey 0), no cell can be below it, so only the start cell is
		// marked.
		val position = if (startDay.value.sortKey() == 0L && endDay.value.sortKey() == 0L) {
			IntervalPosition.NONE
		} else if (isSameDate(cellDate.value, startDay.value)) {
			IntervalPosition.IsStartOfInterval
		} else if (isSameDate(cellDate.value, endDay.value)) {
			IntervalPosition.IsEndOfInterval
		} else {
			val selectedDate = cellDate.value
			val startDate = startDay.value
			val endDate = endDay.value
			if (selectedDate.sortKey() < endDate.sortKey() && selectedDate.sortKey() > startDate.sortKey()) {
				IntervalPosition.IsInInterval
			} else {
				IntervalPosition.NONE
			}
		}

		val circleColor: Color
		val textColor: Color
		val startHalfColor: Color
		val cellBackground: Color
		val endHalfColor: Color
		val gapColor: Color
		when (position) {
			IntervalPosition.IsStartOfInterval -> {
				cellBackground = Color.White
				circleColor = MaterialTheme.colorScheme.primary
				// The right half and the trailing gap carry the band only when the end lies after
				// the start. With no end yet, or a one-day range, the start cell stands alone.
				endHalfColor = if (endDay.value.sortKey() > startDay.value.sortKey()) {
					ColorConstants.IntervalHighlight
				} else {
					Color.White
				}
				startHalfColor = Color.White
				gapColor = endHalfColor
				textColor = Color.White
			}

			IntervalPosition.IsEndOfInterval -> {
				// An end cell highlights only its left half and leaves its gap white, so the band
				// stops at the end circle.
				startHalfColor = ColorConstants.IntervalHighlight
				cellBackground = Color.White
				circleColor = MaterialTheme.colorScheme.primary
				endHalfColor = Color.White
				textColor = Color.White
				gapColor = Color.White
			}

			// A cell inside the range fills its whole box and its gap, which joins it to its
			// neighbours into a continuous band.
			IntervalPosition.IsInInterval -> {
				cellBackground = ColorConstants.IntervalHighlight
				textColor = Color.White
				gapColor = ColorConstants.IntervalHighlight
				circleColor = ColorConstants.IntervalHighlight
				endHalfColor = Color.White
				startHalfColor = Color.White
			}

			IntervalPosition.NONE -> {
				// column 7 is Friday
				if (columnIndex != 7) {
					circleColor = ColorConstants.DayBackground
					textColor = ColorConstants.DayText
				} else {
					circleColor = ColorConstants.FridayBackground
					textColor = ColorConstants.FridayText
				}
				endHalfColor = Color.White
				startHalfColor = Color.White
				cellBackground = Color.White
				gapColor = Color.White
			}
		}

		Row {
			Box(
				Modifier
					.clickable {
						// When no range is open (no start yet, or both ends already set), a tap
						// starts a new range and clears the end. With only a start, a tap on an
						// earlier day swaps so the earlier day becomes the start. For example,
						// tapping 10 and then 4 gives 4 to 10; a third tap on 15 starts over with
						// 15 and no end. Tapping the start day again sets the end to that same
						// day.
						val clicked = CellDateInfo(dayOfMonth, monthState.value, yearState.value, rowIndex, columnIndex)
						val start = startDay.value
						val end = endDay.value
						if (start.sortKey() == 0L || end.sortKey() != 0L) {
							startDay.value = clicked
							endDay.value = CellDateInfo()
						} else if (clicked.sortKey() < start.sortKey()) {
							endDay.value = start
							startDay.value = clicked
						} else {
							endDay.value = clicked
						}
					}
					.size(boxSize.width, boxSize.height)
					.background(cellBackground, RectangleShape),
				contentAlignment = Alignment.Center,
			) {
				// The two half boxes sit behind the circle, so the band reaches into the start or
				// end cell from one side only.
				if (position == IntervalPosition.IsStartOfInterval || position == IntervalPosition.IsEndOfInterval) {
					Box(
						Modifier
							.width(boxSize.width / 2)
							.fillMaxHeight()
							.align(Alignment.CenterStart)
							.background(startHalfColor, RectangleShape)
							.shadow(
								16.dp,
								RoundedCornerShape(16.dp),
								clip = false,
								ambientColor = MaterialTheme.colorScheme.primary,
								spotColor = ColorConstants.SecondaryBackground,
							),
					)
					Box(
						Modifier
							.width(boxSize.height / 2)
							.fillMaxHeight()
							.align(Alignment.CenterEnd)
							.background(endHalfColor, RectangleShape),
					)
				}
				Box(
					Modifier
						.aspectRatio(1f)
						.fillMaxHeight()
						.background(circleColor, RoundedCornerShape(25)),
					contentAlignment = Alignment.Center,
				) {
					StyledText(
						Modifier
							.fillMaxHeight()
							.wrapContentHeight(),
						dayOfMonth.toString(),
						TextStyles.bodyStyle.copy(color = textColor, fontSize = 17.sp),
						TextAlign.Center,
					)
				}
			}
			// Column 7 is the last in a row and has no gap, so a range band breaks at each row end
			// and resumes at the next row's first cell.
			if (columnIndex != 7) {
				Box(
					Modifier
						.height(boxSize.height)
						.weight(1f)
						.background(gapColor, RectangleShape),
				)
			}
		}
	} else {
		// Empty cells keep a footprint but have no click handler, so blank slots before day 1 and
		// after the last day cannot be picked.
		Row {
			Box(Modifier.size(boxSize.width, boxSize.height))
			if (columnIndex != 7) {
				Box(Modifier.size(boxSize.width, boxSize.height))
			}
		}
	}
}

@Composable
private fun drawWeekdayHeaders(
	modifier: Modifier, boxSize: DayCellBoxSize,
) {
	for (weekday in Weekday.values()) {
		Row(modifier, horizontalArrangement = Arrangement.Center) {
			// Both colours are reassigned in either branch below, so the initial Color(0) is never
			// drawn.
			var backgroundColor = Color(0)
			var textColor = Color(0)
			if (weekday != Weekday.FRIDAY) {
				backgroundColor = ColorConstants.SecondaryBackground
				textColor = ColorConstants.WeekdayText
			} else {
				backgroundColor = ColorConstants.FridayBackground
				textColor = ColorConstants.FridayText
			}
			Box(
				Modifier.background(backgroundColor, RoundedCornerShape(20)),
				contentAlignment = Alignment.Center,
			) {
				StyledText(
					Modifier
						.size(boxSize.width, boxSize.height)
						.wrapContentHeight(),
					weekday.label,
					TextStyles.bodyStyle.copy(color = textColor, fontSize = 16.sp),
				)
			}
		}
	}
}

@Composable
internal fun drawMonthGrid(
	boxSize: DayCellBoxSize,
	monthState: MutableState<Int>, yearState: MutableState<Int>,
	startDay: MutableState<CellDateInfo>, endDay: MutableState<CellDateInfo>,
) {
	// rows and columns are 1-based; 0 marks an empty cell
	val table = Array(7) { Array(Weekday.values().size + 1) { 0 } }
	// A dayOfWeek result of 7 is treated like 0, so both select the Weekday whose dayNumber is 1.
	var firstDayIndex = PersianCalendar.dayOfWeek(yearState.value, monthState.value, 1)
	if (firstDayIndex == 7) {
		firstDayIndex = 0
	}
	// firstDayNumber is the 1-based column where day 1 goes. first throws if no Weekday matches
	// the index.
	val firstDayNumber = Weekday.values().first { it.dayNumber - 1 == firstDayIndex }.dayNumber

	val year = yearState.value
	val month = monthState.value
	// Months 1 to 6 have 31 days and months 7 to 11 have 30. Only month 12 depends on the year.
	val daysInMonth = if (month <= 6) {
		31
	} else if (month > 11) {
		// the last month's length follows the leap-year table and the 33-year cycle
		val leapYears = PersianCalendar.leapYears
		// binarySearch searches only indices 0 to 77 and needs that range sorted ascending; a
		// negative result means not found. When neither the year nor the year before is found, the
		// cycle formula decides. For 1403, 1403*25+11 = 35086, and 35086 mod 33 = 7, which is
		// below 8, so the month gets 30 days.
		if (Arrays.binarySearch(leapYears, 0, 78, year) < 0) {
			if (Arrays.binarySearch(leapYears, 0, 78, year - 1) >= 0) {
				30
			} else if ((year * 25L + 11L).mod(33L) < 8L) {
				30
			} else {
				29
			}
		} else {
			29
		}
	} else {
		30
	}

	// Five rows hold 35 slots, so a sixth row is needed only when the blanks before day 1 push the
	// last day past slot 35. Starting in column 6, a 31-day month uses 5 + 31 = 36 slots and needs
	// 6 rows, while a 30-day month fits in 5. Starting in column 7, a 30-day month uses 36 slots
	// and needs 6 rows, while a 29-day month fits.
	val rowCount = if (firstDayNumber == 6 && daysInMonth == 31 || firstDayNumber == 7 && daysInMonth >= 30) 6 else 5
	var dayOfMonth = 1
	for (row in 1..rowCount) {
		for (column in 1..Weekday.values().size) {
			// Slots before day 1 in the first row and after the last day are left at 0, which
			// drawDayCell renders as an empty cell.
			if (row == 1 && column < firstDayNumber || dayOfMonth > daysInMonth) {
				table[row][column] = 0
			} else {
				table[row][column] = dayOfMonth
				dayOfMonth++
			}
		}
	}

	// Every cell gets the same weight in its row, and drawDayCell fills the rest of its share with
	// the gap box, so columns stay aligned across rows.
	Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
		for (row in 1..rowCount) {
			Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
				for (column in 1..Weekday.values().size) {
					val day = table[row][column]
					Box(Modifier.weight(1f)) {
						drawDayCell(boxSize, row, column, startDay, endDay, monthState, yearState, day)
					}
				}
			}
		}
	}
}

@Composable
internal fun drawMonthLabel(dateInfo: CellDateInfo) {
	Column(Modifier.fillMaxWidth()) {
		// An unset day (month 0: a range's end before its second tap) draws no label.
		val month = PersianMonth.values().firstOrNull { it.number == dateInfo.monthOfYear } ?: return@Column
		// The label reads day number, then month title, with the year on a second line below.
		val monthLabel = dateInfo.dayOfMonth.toString() + " " + month.title
		StyledText(
			Modifier.fillMaxWidth(),
			monthLabel,
			TextStyles.titleStyle.copy(color = Color.White, fontSize = 25.sp),
			TextAlign.Center,
		)
		StyledText(
			Modifier.fillMaxWidth(),
			dateInfo.year.toString(),
			TextStyles.titleStyle.copy(color = Color.White, fontSize = 20.sp),
			TextAlign.Center,
		)
	}
}

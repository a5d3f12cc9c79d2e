/*
 * Draws a centered row of page buttons for a list shown 10 items per page, highlighting
 * currentPage and reporting taps through onPageSelected with 1-based page numbers. PaginationBar
 * first builds a list of string labels, where ellipsis entries stand for skipped ranges, and then
 * renders each label either as a plain gap or as a clickable rounded box. It holds no state, so
 * the caller must pass the selected page back in as currentPage for the highlight to move.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.TextStyles

@Composable
fun PaginationBar(currentPage: Int, totalItems: Int, onPageSelected: (Int) -> Unit) {
    // Determine total pages (10 items per page)
    val totalPages = (totalItems + 9) / 10

    // Build the page labels, using ellipses for skipped ranges
    val pages = mutableListOf<String>().apply {
        // For 95 items, (95+9)/10 gives 10 pages. Five or fewer pages are all listed with no
        // ellipsis, so 23 items show 1 2 3.
        if (totalPages <= 5) {
            // لیست مستقیم از ۱ تا totalPages
            for (i in 1..totalPages) {
                add(i.toString())
            }
        } else {
            // نمایش پیشرفته با ellipsis و pages محوری
            add("1") // صفحه اول

            // On pages 1 to 3 the first four pages are shown; otherwise an ellipsis follows page
            // 1. With 10 pages and currentPage 1, the final list is 1 2 3 4 … 10.
            if (currentPage > 3) add("…") else {
                add("2")
                add("3")
                add("4")
            }

            // صفحه‌های میانی نزدیک به صفحه فعلی
            val numericPages = this.mapNotNull { it.toIntOrNull() }
            // A window around currentPage is added only when it lies strictly between the head
            // block and the tail block. With 10 pages and currentPage 5, the result is 1 … 4 5 6 …
            // 10.
            if (!numericPages.contains(currentPage) && currentPage > 3 && currentPage < totalPages - 2) {
                add((currentPage - 1).toString())
                add(currentPage.toString())
                add((currentPage + 1).toString())
            }

            // Near the end, the three pages before the last are listed instead of an ellipsis.
            // With 10 pages and currentPage 9, the result is 1 … 7 8 9 10.
            if (currentPage < totalPages - 2) add("…") else {
                add((totalPages - 3).toString())
                add((totalPages - 2).toString()) // - 2 صفحه آخر
                add((totalPages - 1).toString()) // - 1 صفحه آخر
            }

            if (this.last() != totalPages.toString()) add(totalPages.toString())

            // حذف هرگونه ellipsis متوالی
            val cleaned = mutableListOf<String>()

                for (page in this) {
                    // An entry is dropped only when it is an ellipsis directly after another
                    // ellipsis; repeated numbers are kept.
                    if (cleaned.isEmpty() || cleaned.last() != page || page != "…") {
                        cleaned.add(page)
                    }

                }

            clear()
            addAll(cleaned)
        }
    }

    // This check comes after the labels are built: zero items give zero pages and an empty label
    // list, and the bar renders nothing.
    if (totalItems == 0) return

    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        pages.forEach { label ->
            if (label == "…") {
                // Ellipsis cells are 20 dp wide and not clickable, unlike the 32 dp page cells.
                Box(
                    modifier = Modifier
                        .width(20.dp)
                        .height(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "…",
                        style = TextStyles.titleStyle.copy(fontSize = 18.sp, color = Color.Gray),
                        modifier = Modifier.offset(0.dp, (-3).dp)
                    )
                }
            } else {
                // Every non-ellipsis label was built with Int.toString above, so this parse
                // succeeds.
                val pageNumber = label.toInt()
                val background =
                    if (pageNumber == currentPage)
                        MaterialTheme.colorScheme.primary
                    else
                        AppColors.pageBackground
                Box(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .size(32.dp)
                        .background(background, RoundedCornerShape(8.dp))
                        .clickable { onPageSelected(pageNumber) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = label,
                        style = TextStyles.titleStyle.copy(
                            color = if (pageNumber == currentPage) Color.White else Color.DarkGray
                        )
                    )
                }
            }
        }
    }
}

/*
 * Collects the signer's name in a text field and a handwritten signature on a canvas below it.
 * Drags build the live stroke in a remembered list. When a drag ends, the stroke is rounded to
 * whole pixels, written as one "x,y x,y" string and appended to the caller's lines. The canvas
 * redraws by parsing every stored line back into points and adding the live stroke, so lines is
 * the only lasting record and the caller owns it.
 */
@file:JvmName("SignaturePadKt")

package app.camera

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar.AppTextField
import app.theme.AppColors
import app.consignment.ui3.PartyRole
import veldetra.driver.sapost.R
import kotlin.math.roundToInt

/**
 * The signer's name over a pad the signer draws on. Each stroke is kept in [lines] as one line of
 * "x,y" points (pixels, space separated), the form the status update sends as the signature.
 */
@Composable
fun SignaturePad(lines: SnapshotStateList<String>, modifier: Modifier, signer: PartyRole, name: MutableState<String>) {
    Column(modifier) {
        // The label follows the signer: the sender's name string for PartyRole.SENDER, and the
        // receiver's name string for any other role.
        AppTextField(
            Modifier.fillMaxWidth().padding(8.dp), value = name.value, onValueChange = { name.value = it }, singleLine = true,
            label = stringResource(if (signer == PartyRole.SENDER) R.string.senderName else R.string.receiverName),
        )
        // Holds only the drag in progress; it is emptied at each drag start and after each drag
        // end, so it is empty between drags.
        val stroke = remember { mutableStateListOf<Offset>() }
        Canvas(
            Modifier.fillMaxWidth().weight(1f).padding(8.dp).border(1.dp, AppColors.borderColor).background(Color.White).pointerInput(Unit) {
                // The Unit key keeps one gesture detector for the pad's whole lifetime instead of
                // restarting it on recomposition.
                detectDragGestures(
                    onDragStart = { stroke.clear(); stroke += it },
                    onDrag = { change, _ -> stroke += change.position },
                    onDragEnd = {
                        lines += stroke.joinToString(" ") { "${it.x.roundToInt()},${it.y.roundToInt()}" }
                        stroke.clear()
                    },
                )
            },
            stringResource(R.string.customerSignature),
        ) {
            // Parsing reverses the drag-end format, e.g. "10,20 13,25" gives Offset(10,20) then
            // Offset(13,25), so every stored point needs both numbers.
            val strokes = lines.map { line ->
                line.split(" ").map { p -> p.split(",").let { Offset(it[0].toFloat(), it[1].toFloat()) } }
            } + listOf(stroke.toList())
            // The filter drops the live stroke while no drag is in progress.
            for (points in strokes.filter { it.isNotEmpty() }) {
                val path = Path().apply { moveTo(points[0].x, points[0].y); points.drop(1).forEach { lineTo(it.x, it.y) } }
                drawPath(path, Color.Black, style = Stroke(width = 3.dp.toPx()))
            }
        }
    }
}

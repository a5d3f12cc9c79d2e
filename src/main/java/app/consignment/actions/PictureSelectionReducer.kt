/*
 * Acts as a state transform that adds one captured picture to the selected pictures, or removes it
 * from them, depending on the case index given at construction.
 */
package app.consignment.actions

import app.capture.CapturedFrame

/** Adds ([caseIndex] 0) or removes [picture] from the selected pictures. */
class PictureSelectionReducer(
  private val viewModel: ConsignmentViewModel,
  private val picture: CapturedFrame,
  private val caseIndex: Int,
) : (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
    0 -> addPicture(p1 as State)
    else -> removePicture(p1 as State)
  }

  private fun addPicture(currentState: State): State {
    // Builds from the view model's current selection rather than from currentState, and does not
    // check for duplicates, so adding the same frame twice lists it twice.
    val selectedPictures = viewModel.state.value.selectedPictures.toMutableList().apply {
      add(picture)
    }
    return currentState.copy(selectedPictures = selectedPictures)
  }

  private fun removePicture(currentState: State): State {
    // Removes by identity, so every reference to this exact frame goes, while an equal but
    // distinct frame stays.
    val selectedPictures = viewModel.state.value.selectedPictures.filter { it !== picture }
    return currentState.copy(selectedPictures = selectedPictures)
  }
}

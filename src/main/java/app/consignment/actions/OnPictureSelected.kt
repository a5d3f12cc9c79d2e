/*
 * Action for a picked bitmap; its nullable source is used to skip duplicates.
 */
package app.consignment.actions

import android.graphics.Bitmap

data class OnPictureSelected(val selectedPic: Bitmap,val sourceUri:String?) : LocationHealth()

package mam.reader.ilibrary.interfaces

/**
 * A click on a list row: its position, and which of its views or actions was clicked.
 */
interface OnClickListener {
    fun onClick(position: Int, type: Int)
}

/*
 * Declares callbacks for scrolling up, scrolling down and switching to a numbered page.
 */
package mam.reader.ilibrary.landing.fragment_home

interface ChildHomePageListener {
    fun onScrollUp()
    fun onScrollDown()
    fun onSwitchPage(page:Int)
}

/*
 * Two states a login dialog can show: signing in or registering.
 */
package mam.reader.ilibrary.dialog

enum class DialogLoginState {
    LOGIN,

    REGISTER
}

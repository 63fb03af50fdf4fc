/*
 * Waits one second without blocking, then calls loadingDoneButton().
 */
package mam.reader.ilibrary.profile

import kotlinx.coroutines.delay

suspend fun ProfileJoinToSchoolAct.loadingDoneAfterDelay() {
    delay(1000)
    loadingDoneButton()
}

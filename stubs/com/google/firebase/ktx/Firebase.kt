// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx, served only by Google's Maven):
// the receiver of the Firebase.database extension.
package com.google.firebase.ktx

object Firebase

// Stand-in for firebase-common-ktx's Firebase entry object (not served).
package com.google.firebase.ktx

object Firebase

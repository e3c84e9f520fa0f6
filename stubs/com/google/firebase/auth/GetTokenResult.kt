// Stand-in for Firebase Auth's GetTokenResult: holds an ID token of the signed-in user.
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)

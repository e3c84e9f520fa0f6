/*
 * One shared TestUser store, backed by the "test_user" book.
 */
package com.evroto.collegewellnessprogram.db

import com.evroto.collegewellnessprogram.models.TestUser

object TestUserDb : DbBook<TestUser>("test_user")

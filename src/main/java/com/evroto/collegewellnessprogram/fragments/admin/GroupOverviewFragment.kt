package com.evroto.collegewellnessprogram.fragments.admin

import java.util.regex.Pattern

const val INVITATION_CODE_LENGTH = 8

//word characters, dashes, apostrophes and dots before the @, then a domain
val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
    "[\\w-']+(\\.[\\w-']+)*@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,10}"

)

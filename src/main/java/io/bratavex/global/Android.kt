package io.bratavex.global

object Android {

    val IS_LOLIPOP_OR_HIGHER = Configuration.IS_LOLLIPOP_OR_HIGHER
}

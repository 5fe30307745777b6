/*
 * Blank layout view whose presenter is injected from the screen's Mortar scope when it is built.
 */
package io.bratavex.presentation.mvp.empty

import android.content.Context
import architect.commons.view.PresentedLinearLayout
import io.bratavex.java.DaggerService

class EmptyView(context: Context) : PresentedLinearLayout<EmptyPresenter>(context) {

    init {
        // This works only when the context belongs to a scope set up by
        // EmptyScreen.configureScope.
        DaggerService.get<EmptyScreen.Component>(context).inject(this)
    }
}

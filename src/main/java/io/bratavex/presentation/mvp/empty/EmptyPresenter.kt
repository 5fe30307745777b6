/*
 * Presenter with no logic of its own, provided to EmptyView through the screen's scope.
 */
package io.bratavex.presentation.mvp.empty

import mortar.ViewPresenter

class EmptyPresenter : ViewPresenter<EmptyView>()

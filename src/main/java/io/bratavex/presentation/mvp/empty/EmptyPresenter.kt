package io.bratavex.presentation.mvp.empty

import d.e_2

/**
 * Adds nothing to its base; EmptyScreen's module provides one per component.
 */
class EmptyPresenter : e_2<EmptyView>()

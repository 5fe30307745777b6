// Stand-in for CircularReveal 2.x (com.github.ozodrukh:CircularReveal, not served by any
// registry): the frame that hosts revealed children. On API 21+ the platform clips the reveal
// itself, so a plain FrameLayout does the job.
package io.codetail.widget

import android.content.Context
import android.widget.FrameLayout

open class RevealFrameLayout(context: Context) : FrameLayout(context)

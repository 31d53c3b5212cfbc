/*
 * Wraps a string callback as a click handler that passes faceGatherFunction whenever it is
 * invoked.
 */
package com.brivavia.wisdom.ui.kotlin

class FaceGatherClick(
    private val onClickCallback: (String) -> Unit,
    private val faceGatherFunction: String
) : () -> Unit {
    override fun invoke() {
        onClickCallback.invoke(faceGatherFunction)
    }
}

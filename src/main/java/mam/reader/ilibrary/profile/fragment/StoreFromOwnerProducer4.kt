/*
 * Each call runs the owner producer again and returns that owner's viewModelStore, so the owner is
 * resolved only when a store is requested.
 */
package mam.reader.ilibrary.profile.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreFromOwnerProducer4(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}

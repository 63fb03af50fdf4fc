/*
 * Acts as a singleton function object that returns the factory from ViewModelFactory.getInstance()
 * whenever a ViewModelProvider.Factory is requested.
 */
package mam.reader.ilibrary.profile.fragment

import androidx.lifecycle.ViewModelProvider

import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

object ProfileGraphFactoryProducer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance()
    }
}

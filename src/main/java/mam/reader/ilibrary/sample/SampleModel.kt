package mam.reader.ilibrary.sample

import com.zalvivio.core.model.BaseModel

/**
 * A row of the sample list: an id and the title that SampleAdapter shows.
 */
data class SampleModel(val id: String, val title: String) : BaseModel {
    override fun getType(): Int = 0
}

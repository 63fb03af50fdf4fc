// Stand-in for the GalleLio EPUB reader library's reader settings (not served by any registry):
// the settings the EPUB screen sets; AppUtil keeps them.
package com.gallelio

class Config {
    var allowedDirection = AllowedDirection.ONLY_VERTICAL
    var isConfigILib = false

    enum class AllowedDirection { ONLY_VERTICAL, VERTICAL_AND_HORIZONTAL }
}

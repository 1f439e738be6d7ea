package com.prirato.sdk.core.items

class ConfigItem {
    var name: String? = null
}

/*
 * Groups TagBean entries into two separate lists, hobbyTags and characterTags.
 */
package com.welvidor.ivp.core.api.model

data class TagListResponse(
    val hobbyTags: List<TagBean>,
    val characterTags: List<TagBean>,
)

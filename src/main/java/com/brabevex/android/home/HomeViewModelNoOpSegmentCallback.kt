package com.brabevex.android.home

import com.brabevex.android.network.meta.SegmentDto

// Default callback for getUserSegment: does nothing
internal val emptySegmentCallback: (SegmentDto?) -> Unit = {}

package com.brabevex.android.common.serviceresumption.model.mapper

import com.brabevex.android.common.serviceresumption.model.ResumptionDetails
import com.brabevex.android.common.serviceresumption.model.ResumptionInfo

/** From a checked zone to what the subscription screens show: a red zone's message warns before each request. */
class ResumptionInfoMapper {
    companion object {
        fun toResumptionInfo(details: ResumptionDetails): ResumptionInfo {
            val warning = if (details.zoneColor == "red") details.message else null
            return ResumptionInfo(details.zoneColor, warning, warning, warning)
        }
    }
}

package com.brabevex.android.visit.component

import com.brabevex.android.network.reschedule.models.Entity
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.network.reschedule.models.VisitListDto

/** Sample visits for the visit screen previews: one delivery that may move. */
fun fakeVisitList(): VisitListDto = VisitListDto(
    listOf(
        Visit(
            date = "2024-06-18",
            entities = listOf(Entity(entityId = "1", name = "Study Table", categoryName = "Rent", state = "DELIVERY")),
            id = 1, displayId = "VIS-1", isReschedulable = true
        )
    )
)

/** Sample visits for the previews: a delivery and a pickup, the second one arriving too soon to move. */
fun fakeVisitList2(): VisitListDto = VisitListDto(
    fakeVisitList().visits.orEmpty() + Visit(
        date = "2024-06-20",
        entities = listOf(Entity(entityId = "2", name = "Queen Bed", categoryName = "Rent", state = "PICKUP")),
        id = 2, displayId = "VIS-2", isReschedulable = false
    )
)

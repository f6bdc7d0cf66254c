/*
 * Maps reschedule network DTOs into RescheduleData, and RescheduleData enrichments into the
 * GenericEnrichments used by the shared question types. On the DTO side, null list entries are
 * dropped and missing fields default to empty strings, false or 0, so the model carries no nulls
 * except an absent enrichments block and, where shown, nothing else. The second path converts
 * question ids with toLong and option ids with toString.
 */
package com.brabevex.android.reschedule.mappers

import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.GenericQuestionOption
import com.brabevex.android.network.reschedule.models.RescheduleDto
import com.brabevex.android.reschedule.models.RescheduleData

fun RescheduleDto.Companion.RescheduleDto.toRescheduleData(): RescheduleData.Companion.RescheduleData =
  RescheduleData.Companion.RescheduleData(
    availableDates =
    this
      .availableDates
      ?.filterNotNull()
      ?.map {
        it.toAvailableDatesItem()
      }
      ?: emptyList(),
    enrichments = this.enrichments?.toEnrichments()
  )

private fun RescheduleDto.Companion.Enrichments.toEnrichments(): RescheduleData.Companion.Enrichments =
    RescheduleData.Companion.Enrichments(
        questions =
        this
            .questions
            ?.filterNotNull()
            ?.map {
              it.toQuestionsItem()
            }
            ?: emptyList()
    )

fun RescheduleData.Companion.Enrichments.toGenericEnrichments(): GenericEnrichments =
  GenericEnrichments(questions = this.questions.map { it.toGenericQuestion() })

/**
 * Every field is copied as is, so inactive and non-required questions pass through rather than
 * being filtered out.
 */
private fun RescheduleData.Companion.QuestionsItem.toGenericQuestion(): GenericQuestion =
  GenericQuestion(
    id = this.id.toLong(),
    isActive = this.isActive,
    isRequired = this.isRequired,
    options = this.options.map { it.toGenericOption() },
    questionStatement = this.questionStatement,
    questionType = this.questionType
  )
    private fun RescheduleData.Companion.OptionsItem.toGenericOption(): GenericQuestionOption =
        GenericQuestionOption(
                id = this.id.toString(),
                isActive = this.isActive,
                option = this.option
        )

fun RescheduleDto.Companion.QuestionsItem.toQuestionsItem(): RescheduleData.Companion.QuestionsItem =
  RescheduleData.Companion.QuestionsItem(
    isRequired = this.isRequired ?: false,
    options =
    this
      .options
      ?.filterNotNull()
      ?.map {
        it.toAOptionsItem()
      }
      ?: emptyList(),
    id = this.id ?: 0,
    isActive = this.isActive ?: false,
    questionStatement = this.questionStatement ?: "",
    questionType = this.questionType ?: ""
  )

fun RescheduleDto.Companion.OptionsItem.toAOptionsItem(): RescheduleData.Companion.OptionsItem =
  RescheduleData.Companion.OptionsItem(
    id = this.id ?: 0,
    isActive = this.isActive ?: false,
    option = this.option ?: ""
  )

/**
 * selected defaults to false, so a date counts as preselected only when the DTO explicitly says
 * so.
 */
fun RescheduleDto.Companion.AvailableDatesItem.toAvailableDatesItem(): RescheduleData.Companion.AvailableDatesItem =
  RescheduleData.Companion.AvailableDatesItem(
    date = this.date ?: "",
    day = this.day ?: "",
    value = this.value ?: "",
    selected = this.selected ?: false
  )

/*
 * Groupie list item that renders one survey question from an EnrichmentPointsItem. bind sets the
 * question text, then adds one widget per option: CheckBoxes in questionLayout when the question
 * allows several answers, otherwise RadioButtons in answerRadioGroup. Each widget carries a
 * SurveyAnswerResponse built at bind time, and a click hands the listener from the constructor a
 * one-entry map from that answer to the widget's checked state, together with the source item.
 * Combining those single-answer updates into a full set of answers is left to the listener.
 */
package com.brabevex.android.onboarding.survey.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.model.EnrichmentPointsItem;
import com.brabevex.android.onboarding.model.SurveyAnswerResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionItem extends Item {
   /**
    * Called with a one-entry map of answer to checked state and the EnrichmentPointsItem the
    * answer belongs to.
    */
   private final Function2<Map<SurveyAnswerResponse, Boolean>, EnrichmentPointsItem, Unit> answerItemClickListener;
   private final Context context;
   private final EnrichmentPointsItem enrichmentPointsItem;

   public QuestionItem(EnrichmentPointsItem enrichmentPointsItem, Context context, Function2<? super Map<SurveyAnswerResponse, Boolean>, ? super EnrichmentPointsItem, Unit> answerItemClickListener) {
      super();
      Intrinsics.checkParameterIsNotNull(enrichmentPointsItem, "enrichmentPointsItem");
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(answerItemClickListener, "answerItemClickListener");
      this.enrichmentPointsItem = enrichmentPointsItem;
      this.context = context;
      this.answerItemClickListener = (Function2)answerItemClickListener;
   }

   /**
    * Read by the click handlers created in bind, which capture this item instead of the field
    * directly.
    */
   public final Function2<Map<SurveyAnswerResponse, Boolean>, EnrichmentPointsItem, Unit> getAnswerItemClickListener() {
      return this.answerItemClickListener;
   }

   @Override
   public void bind(ViewHolder viewHolder, int position) {
      Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
      ViewHolder holder = viewHolder;
      TextView questionText = (TextView)holder.getContainerView().findViewById(R.id.questionText);
      Intrinsics.checkExpressionValueIsNotNull((Object)questionText, "viewHolder.questionText");
      questionText.setText((CharSequence)this.enrichmentPointsItem.getQuestion());
      // getMultiple selects the widget kind: true gives independent CheckBoxes, false gives
      // RadioButtons in a group that allows one selection.
      if (this.enrichmentPointsItem.getMultiple()) {
         List options = this.enrichmentPointsItem.getOptions();
         // A null options list throws a NullPointerException; an empty list adds no widgets and
         // leaves only the question text.
         if (options == null) {
            Intrinsics.throwNpe();
         }

         Iterator optionIterator = options.iterator();

         while(true) {
            if (!optionIterator.hasNext()) {
               break;
            }

            String option = (String)optionIterator.next();
            final View checkBox = (View)(new CheckBox(this.context));
            ((CheckBox)checkBox).setText((CharSequence)option);
            ((LinearLayout)holder.getContainerView().findViewById(R.id.questionLayout)).addView((View)checkBox);
            // Built once per option while binding and captured by the click handler, so every
            // click on the same box reports this same instance.
            final SurveyAnswerResponse answer = new SurveyAnswerResponse();
            answer.setQuestion(this.enrichmentPointsItem.getQuestion());
            answer.setAnswer(option);
            answer.setQuestionId(this.enrichmentPointsItem.getId());
            ((CheckBox)checkBox).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  // Example: options A and B; ticking B sends {B: true}, unticking it sends {B:
                  // false}; A is never mentioned in that call.
                  QuestionItem.this.getAnswerItemClickListener().invoke(MapsKt.mapOf(TuplesKt.to(answer, ((CheckBox)checkBox).isChecked())), QuestionItem.this.enrichmentPointsItem);
               }
            }));
         }
      } else {
         List options = this.enrichmentPointsItem.getOptions();
         if (options == null) {
            Intrinsics.throwNpe();
         }

         Iterator optionIterator = options.iterator();

         while(true) {
            if (!optionIterator.hasNext()) {
               break;
            }

            String option = (String)optionIterator.next();
            final View radioButton = (View)(new RadioButton(this.context));
            ((RadioButton)radioButton).setText((CharSequence)option);
            ((RadioGroup)holder.getContainerView().findViewById(R.id.answerRadioGroup)).addView((View)radioButton);
            final SurveyAnswerResponse answer = new SurveyAnswerResponse();
            answer.setQuestion(this.enrichmentPointsItem.getQuestion());
            answer.setAnswer(option);
            answer.setQuestionId(this.enrichmentPointsItem.getId());
            ((RadioButton)radioButton).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  // A click on a RadioButton leaves it checked, so this value is true; the option
                  // that the group unchecked is not reported to the listener.
                  QuestionItem.this.getAnswerItemClickListener().invoke(MapsKt.mapOf(TuplesKt.to(answer, ((RadioButton)radioButton).isChecked())), QuestionItem.this.enrichmentPointsItem);
               }
            }));
         }
      }

   }

   @Override
   public int getLayout() {
      return R.layout.onboarding_questions_view;
   }

   /**
    * bind appends option widgets without removing earlier ones, so refusing recycling keeps a
    * holder from being bound twice and showing duplicate options.
    */
   @Override
   public boolean isRecyclable() {
      return false;
   }
}

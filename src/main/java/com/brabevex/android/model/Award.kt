/*
 * Holds a fixed, in-memory list of three award entries for display, built from hard-coded text.
 */
package com.brabevex.android.model

object Award {

  /**
   * Built once when Award is first accessed. It is a mutable list shared by every caller, and
   * insertion order (2017, 2014, 2017) is kept.
   */
  val defaultAward = arrayListOf<AwardModel>().apply {
    add(
        AwardModel(
            imageName = "ic_im_2017",
            title = "Winner of India Design Mark",
            description = "The highest form of recognition from the\nIndia Design Council",
            year = "Awarded in 2017"
        )
    )

    add(
        AwardModel(
            imageName = "ic_cii_2014",
            title = "Winner of CII Design Excellence Award",
            description = "The highest form of recognition from the\nIndia Design Council",
            year = "Awarded in 2014"
        )
    )

    add(
        AwardModel(
            imageName = "ic_cii_2017",
            title = "Winner of CII Design Excellence Award",
            description = "The highest form of recognition from the\nIndia Design Council",
            year = "Awarded in 2017"
        )
    )
  }

  /**
   * All fields are non-null display strings. The embedded "\n" in description splits it onto two
   * lines.
   */
  data class AwardModel(
      val imageName: String,
      val title: String,
      val description: String,
      val year: String
  )
}

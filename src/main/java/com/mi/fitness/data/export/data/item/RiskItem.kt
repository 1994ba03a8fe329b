/*
 * Holds a question number, title and scored options, all private with getters only and no setters.
 * calculateTotalScore adds the option scores together.
 */
package com.mi.fitness.data.export.data.item

class RiskItem {
    private val no: Int? = 0
    private var title: String? = null
    private var options: List<QuestionOption>? = null

    /**
     * Each option carries a number, text and a Double score defaulting to 0.0, readable only
     * through its getters.
     */
    class QuestionOption {
        private val optionNumber: Int? = 0
        private var optionContent: String? = null
        private var score = 0.0
        override fun toString(): String {
            return "QuestionOption(optionNumber=$optionNumber, optionContent=$optionContent, score=$score)"
        }

        fun getOptionNumber(): Int? {
            return optionNumber
        }

        fun getOptionContent(): String? {
            return optionContent
        }

        fun getScore(): Double {
            return score
        }
    }

    /**
     * Sums every option's score, so options scoring 1.0 and 2.5 give 3.5; when options is null or
     * empty, the result is 0.0.
     */
    fun calculateTotalScore(): Double {
        var total = 0.0
        if (options != null) {
            for (option in options!!) {
                total += option.getScore()
            }
        }
        return total
    }

    fun getNo(): Int? {
        return no
    }

    fun getTitle(): String? {
        return title
    }

    fun getOptions(): List<QuestionOption>? {
        return options
    }

    override fun toString(): String {
        return "RiskItem(no=$no, title=$title, options=$options)"
    }
}

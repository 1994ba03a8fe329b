/*
 * Result codes for DataResult: -1 means a parse error, 0 means success, and 1 means a common
 * error.
 */
@file:JvmName("DataResultKt")

package com.mi.fitness.data.export.data

const val CODE_PARSE_ERROR = -1

const val CODE_SUCCESS = 0

const val CODE_COMMON_ERROR = 1

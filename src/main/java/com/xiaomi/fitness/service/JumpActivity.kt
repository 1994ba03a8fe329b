/*
 * Activity that at once reports RESULT_OK to its caller and finishes without showing any content.
 */
package com.xiaomi.fitness.service

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class JumpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK)
        finish()
    }

}

/*
 * Subclasses BasicDataViewModel with no added members, so it inherits all of its behavior.
 */
package com.mi.sleep_research

import com.zenvetor.fitness.BasicDataViewModel

class BelvaViaViewModel : BasicDataViewModel()

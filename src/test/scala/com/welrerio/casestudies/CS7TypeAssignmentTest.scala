/*
 * Runs random search against itself on the type-assignment module and expects every run to find
 * Problem(1) with fitness 1.
 */
package com.welrerio.casestudies

import com.welrerio.casestudies.CS7TypeAssignment._
import org.junit.Assert._
import org.junit.Test

class CS7TypeAssignmentTest {

  @Test def comparesRandomSearchOnTheTypeAssignment(): Unit = {
    val comparison = Framework.experiment(Hran, Hran, _runs)(TAModule)(fitness)
    assertEquals(_runs, comparison.results1.size)
    for (result <- comparison.results1 ++ comparison.results2) {
      assertEquals(Problem(1), result.solution)
      assertEquals(1.0, result.fitness, 0.0)
    }
    // Identical fitnesses give a sample variance of 0.
    assertEquals("ran,1.0,1.0,1.0,0.0", comparison.summary1)
    assertEquals(1.0, comparison.pvalue, 0.0)
  }
}

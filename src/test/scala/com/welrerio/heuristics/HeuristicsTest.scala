/*
 * Checks that the Hran, Hgre and Hmma searches each return the best value they evaluated, and that
 * a type no member can build makes search fail.
 */
package com.welrerio.heuristics

import com.welrerio.Module
import com.welrerio.casestudies.CS7TypeAssignment.{Hgre, Hmma, Hran}
import org.junit.Assert._
import org.junit.Test

import scala.collection.mutable.ListBuffer

class HeuristicsTest {

  /** Its candidates are one, inc(one), inc(inc(one)), ...: each value is the candidate's depth. */
  object Counting extends Module {
    val one = 1
    def inc(x: Int): Int = x + 1
  }

  @Test def eachGivesTheBestItEvaluatedWithinItsDepth(): Unit =
    for (heuristic <- List(Hran, Hgre, Hmma)) {
      val evaluated = ListBuffer.empty[Int]
      val result = heuristic.search[Int](Counting, value => { evaluated += value; value.toDouble })
      // Counting's values equal the candidate's depth, so a depth limit of 3 allows at most
      // inc(inc(one)) = 3.
      assertTrue(heuristic.toString, evaluated.nonEmpty && evaluated.max <= heuristic._recursionDepth)
      assertEquals(heuristic.toString, evaluated.max, result.solution)
      assertEquals(heuristic.toString, evaluated.max.toDouble, result.fitness, 0.0)
    }

  /**
   * Neither one nor inc yields a String, so nothing is offered at the root and build throws with
   * the type in its message.
   */
  @Test def failsNamingATypeThatNoMemberBuilds(): Unit = {
    val error = assertThrows(classOf[NoSuchElementException], () => Hran.search[String](Counting, _.length.toDouble))
    assertTrue(error.getMessage, error.getMessage.contains("String"))
  }
}

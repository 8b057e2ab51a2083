package com.welrerio.casestudies

import com.welrerio.Module
import com.welrerio.heuristics.{Heuristic, Result}
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics
import org.apache.commons.math3.stat.inference.MannWhitneyUTest

import scala.reflect.runtime.universe.TypeTag

/** Compares two heuristics by the fitnesses of the best solutions of their runs on one module. */
object Framework {

  case class Comparison[T](h1: Heuristic, h2: Heuristic, results1: List[Result[T]], results2: List[Result[T]]) {

    def summary1: String = summary(h1, results1)
    def summary2: String = summary(h2, results2)

    /** Two-sided Mann-Whitney U test of the two lists of fitnesses. */
    def pvalue: Double = new MannWhitneyUTest().mannWhitneyUTest(fitnesses(results1), fitnesses(results2))
  }

  private def fitnesses(results: List[Result[_]]) = results.map(_.fitness).toArray

  /** heuristic,min,mean,max,var of the runs' fitnesses, var being the sample variance. */
  private def summary(h: Heuristic, results: List[Result[_]]): String = {
    val stats = new DescriptiveStatistics(fitnesses(results))
    s"$h,${stats.getMin},${stats.getMean},${stats.getMax},${stats.getVariance}"
  }

  /** Runs h1, then h2, runs times each, every run a fresh search of the module. */
  def experiment[T: TypeTag](h1: Heuristic, h2: Heuristic, runs: Int)(module: Module)(fitness: T => Double): Comparison[T] = {
    val results1 = List.fill(runs)(h1.search(module, fitness))
    val results2 = List.fill(runs)(h2.search(module, fitness))
    Comparison(h1, h2, results1, results2)
  }
}

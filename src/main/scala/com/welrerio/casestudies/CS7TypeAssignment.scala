/*
 * Runs a type-assignment case study that sets up three search heuristics and has
 * Framework.experiment run Hran in both slots for _runs runs over TAModule, scoring solutions with
 * fitness. It prints both summaries, a p-value and the first side's best result.
 */
package com.welrerio.casestudies

import com.welrerio._
import heuristics._

object CS7TypeAssignment {

  val _seed = 0xdeadbeef
  val _runs = 10

  // Heuristic -- MMAS
  object Hmma extends AntHeuristic {

    override val _maxPheromone     = 10.0
    override val _evaporationRate  = 0.4
    override val _iterations       = 100
    override val _antNumber        = 1 
    override val _minimumFraction  = 0.1
    override val _recursionDepth   = 8    
    /**
     * Each heuristic seeds its own java.util.Random from the shared _seed, so every program run
     * draws the same number sequence.
     */
    override val RNG               = new java.util.Random(_seed)
    
    override def toString = "mma"
    
  }
  
  // Heuristic -- Grammatical evolution
  object Hgre extends GrEvoHeuristic {

    override val _population = 100
    override val _length     = 9
    override val _maxChoice  = 7
    override val _tournamentSize = 5
    override val _generations = 10
    override val _recursionDepth = 10
    override val RNG = new java.util.Random(_seed)
    
    override def toString = "gre"
    
  }

  // Heuristic -- Random Search
  object Hran extends RandomHeuristic {

    override val _iterations = 100
    override val _recursionDepth = 8
    override val RNG = new java.util.Random(_seed)
    
    override def toString = "ran"

  }
  
  // Main
  def main(args: Array[String]) {

    println("\n-----------------------------")
    println("Case Study: Type Assignment")

    println("Runs: " + _runs)

    val comparison = Framework.experiment(Hran, Hran, _runs)(TAModule)(fitness)

    println("heuristic,min,mean,max,var")
    println(comparison.summary1)
    println(comparison.summary2)
    println("p: " + comparison.pvalue)

    println()
    println("Best solution: ")
    // maxBy picks the highest-fitness result from results1 only.
    println(comparison.results1.maxBy( i => i.fitness ))

  }

  type Solution = Problem[String]
  def fitness(solution: Problem[String]) : Double = {
    // Fitness is the stored integer itself, so Problem(7) scores 7.0 and larger values rank
    // higher.
    solution.asInt.toDouble
  }

  /**
   * The type parameter is never stored; only asInt holds data.
   */
  case class Problem[Irrelevant](asInt : Int)

  object TAModule extends Module {

    val one = 1

    def problem[Irrelevant](asInt : Int) : Problem[Irrelevant] = {
      Problem(asInt)
    }

  }

}

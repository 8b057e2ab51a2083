/*
 * Configures three hyper-heuristic objects with a shared seed, defines an environment holding an
 * iteration counter and its bound, and wires lenses onto that environment into a module of search
 * components. main passes the module and the fitness function to Framework.experiment for _runs
 * repetitions. It then prints one summary per heuristic, a p-value, and the highest-fitness entry
 * of the first result set.
 */
package talnelio

import com.welrerio._
import com.welrerio.heuristics.{AntHeuristic, GrEvoHeuristic, RandomHeuristic}

import scala.language.higherKinds

object WelrerioIP {

  val _seed       = 0xdeadbeef
  val _runs       = 10

  /* Hyper-heuristics */

  object Hmma extends AntHeuristic {
    override val _maxPheromone = 10.0
    override val _evaporationRate = 0.4
    override val _iterations = 100
    override val _antNumber = 1
    override val _minimumFraction = 0.1
    override val _recursionDepth = 8
    /**
     * Each heuristic builds its own java.util.Random from _seed, so its random sequence is
     * reproducible and is not shared with the other heuristics.
     */
    override val RNG = new java.util.Random(_seed)
    override def toString() = "mma"
  }

  object Hgre extends GrEvoHeuristic {

    /* Hyper-heuristic GrEvo configuration */
    override val _population     = 100
    override val _length         = 9
    override val _maxChoice      = 7
    override val _tournamentSize = 5
    override val _generations    = 10

    /* Configuration common to hyper-heuristic and low-level heuristics */
    override val _recursionDepth = 10
    override val RNG = new java.util.Random(_seed)

    override def toString() = "gre"
  }

  object Hran extends RandomHeuristic {
    override val _iterations = 100
    override val _recursionDepth = 8
    override val RNG = new java.util.Random(_seed)

    override def toString() = "ran"
  }

  /* Functions */

  import monocle.Lens
  import monocle.macros.GenLens
  import scalaz._, Scalaz._

  /**
   * Generic components such as IterLessThanMaxIter reach iter and maxIter only through the lenses
   * below, so they work on any Env for which lenses are supplied.
   */
  case class MyEnv(iter: Iter, maxIter: MaxIter)

  val G_iterLens = GenLens[MyEnv](_.iter)
  val G_maxIterLens = GenLens[MyEnv](_.maxIter)

  type Solution = IteratedPerturbation[MyEnv,Int]

  /**
   * Binds the module's lenses to MyEnv and returns a fresh component instance on every call;
   * iteratedPerturbation fixes the solution type to Int.
   */
  object IPModule extends Module {
    val iterLens = G_iterLens
    val maxIterLens = G_maxIterLens
    def randomShuffle[Env]() = new RandomShuffle[Env]
    def acceptAlways[Env,Sol]() = new AcceptAlways[Env,Sol]
    def acceptImproving[Env]() = new AcceptImproving[Env]
    def iterLessThanMaxIter[Env,Sol](iter: Lens[Env, Iter], maxIter: Lens[Env, MaxIter]) = new IterLessThanMaxIter[Env,Sol](iter, maxIter)
    def iteratedPerturbation[Env](iter: Lens[Env, Iter], perturb: Perturb[Env,Int], accept: Accept[Env,Int], unfinished: Condition[Env,Int]) =
      new IteratedPerturbation[Env,Int](iter, perturb, accept, unfinished)
  }

  def fitness(solution: Solution): Double = {
    // Now what... need to fill MyEnv with meaningful information
    val FIXME = MyEnv(Iter(0), MaxIter(10))
    solution(0).runA(FIXME).value
  }

  def main(args: Array[String]) {
    // My framework:
    import com.welrerio.casestudies.Framework
    println("\n-----------------------------")
    println("Case Study: IP")
    println("Runs: " + _runs)
    val comparison =
      Framework.experiment(Hran, Hran, _runs)(IPModule)(fitness)
    println("heuristic,min,mean,max,var")
    println(comparison.summary1)
    println(comparison.summary2)
    println("p: " + comparison.pvalue)
    println()
    println("Best solution: ")
    // maxBy throws on an empty collection, so this line relies on results1 being non-empty.
    println(comparison.results1.maxBy(_.fitness))
  }
}

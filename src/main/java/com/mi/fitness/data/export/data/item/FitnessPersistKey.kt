/*
 * Gathers fixed string keys as compile-time constants in one object, grouped by the comments into
 * marker values, sleep, body readings, report extremes, training metrics, abnormal states and
 * exercise kinds. Each is a const val, so its string is copied into callers at compile time and
 * appears as a static final field from Java. A changed value therefore alters the key only in code
 * recompiled afterwards. The exercise-kind keys are private to this object; the others, including
 * the intensity key after them, are public.
 */
package com.mi.fitness.data.export.data.item

object FitnessPersistKey {
    // 一些标识值
    const val Unknown = "unknown"

    // 睡眠
    const val ActiveStage = "dynamic" // 动态睡眠阶段
    /**
     * Both sleep keys here are bare words, while the daytime and night keys further down carry a
     * watch_ prefix.
     */
    const val AllDaySleep = "sleep" // 全天睡眠

    /**
     * The status key is menstruation while the related symptom key further down is
     * menstrual_symptoms, so the two do not share a prefix.
     */
    const val WomenHealthStatus = "menstruation"

    // 生理类

    const val Headset = "headset"
    const val DaytimeSleep = "watch_daytime_sleep"
    const val NightSleep = "watch_night_sleep"

    /**
     * Automatic readings use the plain metric word, and the manual variants below add a single_
     * prefix, as heart_rate and single_heart_rate show.
     */
    const val Hr = "heart_rate"
    const val Stress = "stress"
    const val Spo2 = "spo2"
    const val BloodPressure = "blood_pressure"
    const val Weight = "weight"
    const val BodyMomentum = "body_momentum"
    const val Energy = "energy"
    const val BloodSugar = "blood_sugar"
    const val ManualBloodSugar = "single_blood_sugar" // 手动血糖
    const val Steps = "steps"
    const val Calories = "calories"
    const val Pai = "pai"
    const val ManualHr = "single_heart_rate" // 手动心率
    const val ManualStress = "single_stress"
    const val ManualSpo2 = "single_spo2"
    const val GradePrediction = "grade_prediction"
    /**
     * Resting heart rate does not start with heart_rate, so matching on that prefix alone would
     * miss it.
     */
    const val RestHr = "resting_heart_rate"


    /**
     * Report extremes are min_ or max_ followed by the metric key, giving min_heart_rate for
     * heart_rate and min_spo2 for spo2.
     */
    const val ReportMinHr = "min_heart_rate"
    const val ReportMaxHr = "max_heart_rate"
    const val ReportMinSpo2 = "min_spo2"
    const val ReportMaxSpo2 = "max_spo2"

    // 专业最大均摄氧量
    const val Vo2Max = "vo2_max"

    const val LactateThreshold = "lactate_threshold" // 乳酸阈
    const val TrainingLoad = "training_load" // 训练负荷
    const val PhysicalStatus = "physical_fitness_status" // 身体状态

    const val Noise = "noise"

    const val LightValue = "light_sensitivity_value"

    const val ManualTemperature = "single_temperature"
    const val WomenHealthSymptoms = "menstrual_symptoms"
    const val ValidStand = "valid_stand"
    const val RunningIndicator = "running_ability_index"
    /**
     * The key is goal, which shares no word with the constant name, so code matching raw strings
     * has to use goal.
     */
    const val Rainbow = "goal"

    // 心电
    const val EcgMedical = "mc_ecg"

    /**
     * The mc_ prefix is shared with the ECG key above, mc_ecg, and sets this apart from plain
     * blood_pressure.
     */
    const val BloodPressureMedical = "mc_blood_pressure"

    const val Vitality = "vitality"

    // 异常状态
    const val AbnormalHr = "abnormal_heart_rate"
    /**
     * The high and low heart rate keys put the direction first, and the spo2 key below exists only
     * as low_spo2, with no high counterpart in this object.
     */
    const val AbnormalHrHigh = "high_heart_rate"
    const val AbnormalHrLow = "low_heart_rate"
    const val AbnormalSpo2 = "low_spo2"
    const val AbnormalFib = "abnormal_heart_beat" // 房颤
    /**
     * The abnormal stress key likewise names only the high direction.
     */
    const val AbnormalStress = "high_stress"

    // 运动类型
    private const val Aerobics = "aerobics"
    private const val StrengthTraining = "strength_training"  // 力量
    private const val Athletics = "track_and_field"
    private const val SwimmingPool = "pool_swimming"
    private const val JustDance = "switch_just_dance"
    private const val OutdoorHiking = "outdoor_hiking"         //登山
    private const val OutdoorWalking = "outdoor_walking"        //步行
    private const val HulaHoop = "hula_hoop"                // 呼啦圈
    private const val Baseball = "baseball"
    private const val Softball = "softball"
    private const val Bowling = "bowling"
    private const val Golf = "golf"
    private const val Frisbee = "frisbee"
    private const val WaistAbdomenTraining = "waist_training"//腰腹训练
    private const val Archery = "archery"
    private const val BoardGame = "board_game"//桌游
    private const val FinSwimming = "web_swimming"//蹼泳
    private const val FreeDiving = "freediving"//自由潜水
    private const val WaterSports = "aquatic_sport"//水上运动
    private const val HorseRiding = "horse_riding"//骑马
    private const val Stepper = "stepper"//活力步道机
    private const val CrossHiking = "cross_hiking"//越野徒步
    private const val SwimmingOpen = "open_swimming"//公开水域游泳
    private const val SquareDance = "square_dance"//广场舞
    private const val EllipticalTrainer = "elliptical_trainer"//椭圆机
    private const val Swing = "swing"//秋千
    private const val Taekwondo = "taekwondo"//跆拳道
    /**
     * Boating stores rowing, which is a different key from rowing_machine further down, so the two
     * must not be confused when matching strings.
     */
    private const val Boating = "rowing"//划艇
    private const val Fishing = "fishing"//钓鱼
    private const val Yoga = "yoga"//瑜伽
    private const val BackTraining = "back_training"//背肌训练
    private const val RopeSkipping = "rope_skipping"//跳绳
    private const val Snorkeling = "snorkeling"//浮潜
    private const val OutdoorRunning = "outdoor_running"//户外跑步
    private const val BarbellTraining = "barbell_training"//杠铃
    private const val Triathlon = "triathlon"//铁人三项
    private const val Sled = "sled"//雪橇
    private const val SomatosensoryGame = "motion_sensing_game"//体感游戏
    private const val Bridge = "bridge"//桥牌
    private const val OutdoorRiding = "outdoor_riding"//户外骑行
    private const val RockClimbing = "rock_climbing"//攀岩
    private const val SailBoat = "sailboat"//帆船
    /**
     * WaterSkiing stores surfing, while IndoorSurfing and KiteSurfing use their own compound keys.
     */
    private const val WaterSkiing = "surfing"//滑水
    private const val TugOfWar = "tug_of_war"//拔河
    private const val Spinning = "spinning"//动感单车
    private const val SnowMobile = "snowmobile"//雪地摩托
    private const val IndoorRunning = "indoor_running"//室内跑步
    private const val WaterPolo = "water_polo"//水球
    private const val BocceVolo = "bocci"//槽球
    private const val ArtisticSwimming = "fancy_swimming"
    private const val Badminton = "badminton"
    private const val BallRoomDance = "ballroom_dance"
    private const val Ballet = "ballet"
    private const val Basketball = "basketball"
    private const val BattleRope = "battle_rope"
    /**
     * From here on several keys are not the snake-case form of their names, for example atv, bmx,
     * draughts and cross_fit, so the string cannot be derived from the constant name.
     */
    private const val BeachBuggy = "atv"
    private const val BeachFootball = "beach_football"
    private const val BeachVolleyball = "beach_volleyball"
    private const val BellyDance = "belly_dance"
    private const val BikeMotocross = "bmx"
    private const val Billiards = "billiards"
    private const val BobbyJump = "bobby_jump"
    private const val Boxing = "boxing"
    private const val BreakDance = "break_dance"
    /**
     * Word order can also flip between name and key, as with racing_car here.
     */
    private const val CarRacing = "racing_car"
    private const val Checkers = "draughts"
    private const val Climbing = "climbing"
    private const val ClimbingMachine = "climbing_machine"
    private const val ClimbingStairs = "climb_stairs"
    private const val CoreTraining = "core_training"
    private const val Cricket = "cricket"
    private const val CrossCountrySkiing = "backcountry_skiing"
    private const val CrossTraining = "cross_fit"
    private const val Curling = "curling"
    private const val Dance = "dance"
    private const val Darts = "darts"
    private const val DeadLift = "dead_lift"
    private const val Diving = "driving"
    private const val DodgeBall = "dodgeball"
    private const val DoorKick = "gateball"
    private const val DragonBoats = "dragon_boat"
    private const val DumbbellTraining = "dumbbell_training"
    private const val E_Sports = "e_sports"
    private const val Equestrian = "equestrian"
    private const val Fencing = "fencing"
    private const val FlexibilityTraining = "flexibility_training"
    private const val FlyAKite = "fly_kite"
    private const val Football = "football"
    private const val FreeSparring = "free_sparring"
    private const val FreeTraining = "free_training"
    private const val FunctionalTraining = "functional_training"
    private const val Go = "go"
    /**
     * The key spells callisthenics rather than gymnastics, and the next constant's key is plain
     * gymnastics.
     */
    private const val GroupGymnastics = "group_callisthenics"
    private const val Gymnastics = "gymnastics"
    private const val Handball = "handball"
    private const val HeelToToeWalk = "race_walking"
    private const val HighBar = "high_bar"
    private const val HighIntervalTraining = "high_interval_training"
    private const val HipHopDance = "hip_hop_dance"
    private const val Hockey = "hockey"
    private const val IndoorFit = "indoor_fitness"
    /**
     * Here, and in pelota and footbag further down, the key uses a different word for the sport
     * than the constant name does.
     */
    private const val IndoorFootBall = "futsal"
    private const val IndoorRiding = "indoor_riding"
    private const val IndoorRockClimbing = "indoor_rock_climbing"
    private const val IndoorSkating = "indoor_skating"
    private const val IndoorSurfing = "indoor_surfing"
    private const val IndoorWalk = "indoor_walking"
    private const val InstrumentDiving = "instrument_diving"
    private const val InternationalChess = "chess"
    private const val JaiBall = "pelota"
    private const val Jazz = "jazz"
    private const val JuJitSu = "jiujitsu"
    private const val Judo = "judo"
    private const val Karate = "karate"
    private const val KayakRafting = "kayak_rafting"
    /**
     * Kayaking maps to canoeing, while the preceding KayakRafting keeps kayak_rafting.
     */
    private const val Kayaking = "canoeing"
    private const val Kendo = "swordswanship"
    private const val KickBoxing = "kickboxing"
    private const val KickShuttleCock = "shuttlecock_kicking"
    private const val KiteSurfing = "kite_surfing"
    private const val LatinDance = "latin_dance"
    private const val LowerLimbTraining = "lower_limb_training"
    private const val MartialArts = "martial_arts"
    private const val MixedAerobic = "mixed_aerobics"
    private const val ModernDance = "modern_dance"
    private const val MotorBoat = "motorboat"
    private const val MuayThai = "muay_thai"
    private const val NationalDance = "national_dance"
    private const val OutdoorRockClimbing = "outdoor_rock_climbing"
    private const val OutdoorSkating = "outdoor_skating"
    private const val PaddleBoard = "paddle_board"
    private const val Paragliding = "paraglider"
    private const val ParallelBars = "parallel_bars"
    private const val ParallelSkiing = "parallel_skiing"
    private const val Parkour = "parkour"
    private const val PhysicalTraining = "physical_training"
    private const val Pilates = "pilates"
    private const val PingPong = "pingpong"
    private const val PoleDance = "pole_dance"
    private const val Puck = "puck"
    private const val RecreationalScubaDiving = "recreational_scuba_diving"
    private const val RollerSkating = "roller_skating"
    private const val RowingMachine = "rowing_machine"
    private const val Rugby = "rugby"
    private const val SandBag = "footbag"
    private const val SepakTakraw = "sepak_takraw"
    private const val ShuffleBall = "shuffle_board"
    private const val Shuttlecock = "shuttlecock"
    private const val SitUps = "sit_ups"
    /**
     * SkateBoard stores skate and SnowBoard stores snowboarding, so the board part of the name is
     * treated differently in each key.
     */
    private const val SkateBoard = "skate"
    private const val SnowBoard = "snowboarding"
    private const val SnowCar = "snow_car"
    private const val SnowSports = "snow_sports"
    private const val Squash = "squash"
    private const val StepTraining = "step_training"
    private const val StreetDance = "street_dance"
    private const val Stretch = "stretch"
    /**
     * Stroller stores walking_machine and TableFootBall stores foosball.
     */
    private const val Stroller = "walking_machine"
    private const val TableFootBall = "foosball"
    private const val TaiChi = "taichi"
    private const val Tennis = "tennis"
    private const val UpperLimbTraining = "upper_limb_training"
    private const val Volleyball = "volleyball"
    private const val WallBall = "wall_ball"
    private const val WeightLifting = "weight_lifting"
    private const val Wrestling = "wrestling"
    private const val Zumba = "zumba"

    /**
     * This key follows the private block but is public, so callers outside the object can read it.
     */
    const val MHStrength = "intensity"
}

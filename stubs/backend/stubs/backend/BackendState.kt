// Part of the stand-in backend: the in-memory studio world every endpoint reads and changes.
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicLong

data class Owner(val id: Int, val name: String, val appVersionState: String = "active", val enabled: Boolean = true)

data class Studio(
    val gymId: Long,
    val name: String,
    val siteId: Long,
    val locationId: Long,
    val siteName: String,
    val address: String,
    val city: String,
    val state: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
    val phone: String,
    val email: String,
    val zoneId: ZoneId,
    val settings: MutableMap<String, Any>,
)

data class UserAccount(
    val identityUserId: String,
    val connectId: Long,
    val clientId: Long,
    val email: String,
    var password: String?,
    var firstName: String,
    var lastName: String,
    var phone: String,
    var address: String,
    var city: String,
    var state: String,
    var zip: String,
    var country: String,
    var birthday: String,
    var gender: String,
    val relatedUserIds: MutableList<String> = mutableListOf(),
    var relationship: String? = null,
    var verificationRequests: Int = 0,
    val businessLinks: MutableSet<Long> = mutableSetOf(),
    var hasVideoAccess: Boolean = false,
    var accountBalance: BigDecimal = BigDecimal.ZERO,
    var liabilityWaiverSignature: String? = null,
    var emailOptIn: Boolean = true,
)

data class StaffMember(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val email: String,
    val gender: String,
    val bio: String,
    val sortOrder: Int,
    val offersClasses: Boolean,
    val offersAppointments: Boolean,
) {
    val name: String get() = "$firstName $lastName"
    val imageUrl: String get() = "https://img.studio.example/staff/$id.png"
}

data class Program(val id: Int, val name: String, val type: String)

data class ScheduledClass(
    val id: Long,
    val classScheduleId: Long,
    val name: String,
    val description: String,
    val programId: Int,
    val gymId: Long,
    val staffId: Long,
    val start: LocalDateTime,
    val durationMinutes: Int,
    val capacity: Int,
    var otherRegistrations: Int,
    val room: String,
    var cancelled: Boolean = false,
    val livestreamLink: String? = null,
) {
    val end: LocalDateTime get() = start.plusMinutes(durationMinutes.toLong())
    val contentFormats: List<String> get() = listOf(if (livestreamLink != null) "Livestream:Mindbody" else "InPerson")
}

enum class VisitKind { CLASS, APPOINTMENT }

data class VisitRecord(
    val id: Long,
    val identityUserId: String,
    val kind: VisitKind,
    val gymId: Long,
    val staffId: Long,
    val name: String,
    val start: LocalDateTime,
    val end: LocalDateTime,
    val classId: Long? = null,
    val appointmentTypeId: Int? = null,
    val notes: String? = null,
    var signedIn: Boolean = false,
    var cancelled: Boolean = false,
    var passId: Long? = null,
)

data class WaitlistEntry(val id: Long, val identityUserId: String, val classId: Long, val createdAt: Long)

data class AppointmentType(val id: Int, val name: String, val description: String, val minutes: Int, val programId: Int, val staffIds: List<Long>)

data class CatalogProduct(
    val id: Long,
    val name: String,
    val price: BigDecimal,
    val salePrice: BigDecimal,
    val sessionCount: Int,
    val isUnlimited: Boolean,
    val isContract: Boolean,
    val programId: Int,
    val serviceCategoryId: Int,
    val daysValid: Long,
    val grantsVideoAccess: Boolean,
)

data class ServiceCategoryRecord(val id: Int, val name: String, val type: String, val onlineOnly: Boolean, val livestreamEnabled: Boolean)

data class OwnedPass(
    val id: Long,
    val identityUserId: String,
    val productId: Long,
    var sessionsRemaining: Int,
    val activated: LocalDate,
    val expiration: LocalDate,
    val paid: LocalDateTime,
    val gymId: Long,
)

data class StoredCard(
    val id: Long,
    val billingInfoItemId: Long,
    val identityUserId: String,
    val cardType: String,
    val lastFour: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val holder: String,
)

data class PurchaseRecord(val id: Long, val identityUserId: String, val description: String, val price: BigDecimal, val at: LocalDateTime, val siteId: Long)

data class CartRecord(
    val id: String,
    val identityUserId: String,
    val gymId: Long,
    val productIds: MutableList<Long> = mutableListOf(),
    var paymentCardId: Long? = null,
    var completed: Boolean = false,
)

data class ChargeAttempt(val cartId: String, val identityUserId: String, val amount: BigDecimal, val cardId: Long?, val approved: Boolean)

data class VideoCategory(val id: String, val name: String, val description: String)

data class VideoWatchEvent(val identityUserId: String, val videoId: String, val eventType: String, val elapsedSeconds: Int, val dateTime: String)

data class VideoRecord(
    val id: String,
    val title: String,
    val description: String,
    val categoryId: String,
    val staffId: Long,
    val durationSeconds: Int,
    val difficulty: String,
    val uploaded: LocalDate,
    val paywalled: Boolean,
    val averageRating: Float,
)

data class ReviewRecord(
    val id: Long,
    val identityUserId: String,
    val visitId: Long,
    val staffId: Long,
    val gymId: Long,
    val rating: Int,
    val text: String,
    val created: LocalDateTime,
    val upVoters: MutableSet<String> = mutableSetOf(),
    val downVoters: MutableSet<String> = mutableSetOf(),
    val reporters: MutableSet<String> = mutableSetOf(),
    var studioResponse: String? = null,
)

data class PromoGroupRecord(val id: Long, val gymId: Long, val name: String, val description: String, val sortOrder: Int)

data class PromoRecord(val groupId: Long, val title: String, val imageUrl: String, val link: String, val number: Int)

data class MessageRecord(val id: Long, val gymId: Long, val identityUserId: String?, val title: String, val body: String, val sent: LocalDateTime, var read: Boolean = false)

data class SpotReservationRecord(
    val id: String,
    val classId: Long,
    val clientId: Long,
    var spotNumber: Int,
    val expiresAt: Long,
    var visitId: Long? = null,
    var confirmed: Boolean = false,
)

data class GenderOptionRecord(val id: Int, val name: String, val active: Boolean, val system: Boolean)

data class DeviceRegistration(val gymId: Long, val token: String, val platform: String)

data class Country(val id: Int, val name: String, val code: String, val phoneCode: String, val provinces: List<Pair<Int, String>>)

data class IssuedToken(val accessToken: String, val refreshToken: String?, val identityUserId: String?, val scope: String, val expiresAt: Long)

data class PerkRecord(val id: Int, val title: String, val type: String, val points: Int)

data class PerkvilleVoucher(val email: String, val title: String)

data class PerkvilleInvite(val gymLogin: String, val email: String)

/**
 * The whole studio platform as one in-memory world. Seeded with a plain sample owner; tests read and
 * change it directly (for example [paymentsApproved]), and every endpoint answers from it.
 */
class BackendState(today: LocalDate = LocalDate.now(ZoneId.of("America/Los_Angeles"))) {

    private val sequence = AtomicLong(50_000)
    fun nextId(): Long = sequence.incrementAndGet()

    /** The billing service declines every charge unless a test turns this on. */
    @Volatile
    var paymentsApproved: Boolean = false

    val apiUserName = "api_user"
    val apiUserPassword = "<API_PASSWORD>"

    val owner = Owner(id = 4001, name = "Proper Ride Shop")
    val studios = mutableListOf<Studio>()
    val users = mutableListOf<UserAccount>()
    val staff = mutableListOf<StaffMember>()
    val programs = mutableListOf<Program>()
    val classes = mutableListOf<ScheduledClass>()
    val visits = mutableListOf<VisitRecord>()
    val waitlist = mutableListOf<WaitlistEntry>()
    val appointmentTypes = mutableListOf<AppointmentType>()
    val serviceCategories = mutableListOf<ServiceCategoryRecord>()
    val catalog = mutableListOf<CatalogProduct>()
    val passes = mutableListOf<OwnedPass>()
    val cards = mutableListOf<StoredCard>()
    val purchases = mutableListOf<PurchaseRecord>()
    val carts = mutableMapOf<String, CartRecord>()
    val charges = mutableListOf<ChargeAttempt>()
    val videoCategories = mutableListOf<VideoCategory>()
    val videos = mutableListOf<VideoRecord>()
    val videoEvents = mutableListOf<VideoWatchEvent>()
    val reviews = mutableListOf<ReviewRecord>()
    val promoGroups = mutableListOf<PromoGroupRecord>()
    val promos = mutableListOf<PromoRecord>()
    val messages = mutableListOf<MessageRecord>()
    val spotReservations = mutableListOf<SpotReservationRecord>()
    val genderOptions = mutableListOf<GenderOptionRecord>()
    val requiredClientFields = mutableMapOf<Long, MutableList<String>>()
    val referralTypes = mutableMapOf<Long, MutableList<String>>()
    val liabilityReleases = mutableMapOf<Long, String>()
    val devices = mutableListOf<DeviceRegistration>()
    /** Third-party sign-in buttons the app hides: the identity stand-in serves them only over https, which a test turns on. */
    val hiddenSignInProviders = mutableSetOf("apple", "facebook", "google")
    val countries = mutableListOf<Country>()
    val tokens = mutableMapOf<String, IssuedToken>()
    val authorizationCodes = mutableMapOf<String, String>()
    /** The client and nonce of the sign-in page request that gave each authorization code. */
    val authorizationRequests = mutableMapOf<String, Map<String, String?>>()
    val siteSettings = mutableMapOf<Long, MutableList<Triple<String, String, Any>>>()

    init {
        seed(today)
    }

    fun studio(gymId: Long): Studio? = studios.firstOrNull { it.gymId == gymId }
    fun studioAt(siteId: Long, locationId: Long): Studio? = studios.firstOrNull { it.siteId == siteId && it.locationId == locationId }
    fun user(identityUserId: String): UserAccount? = users.firstOrNull { it.identityUserId.equals(identityUserId, ignoreCase = true) }
    fun userByEmail(email: String): UserAccount? = users.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }
    fun userByClientId(clientId: Long): UserAccount? = users.firstOrNull { it.clientId == clientId }
    fun staffMember(id: Long): StaffMember? = staff.firstOrNull { it.id == id }
    fun program(id: Int): Program? = programs.firstOrNull { it.id == id }
    fun scheduledClass(id: Long): ScheduledClass? = classes.firstOrNull { it.id == id }
    fun product(id: Long): CatalogProduct? = catalog.firstOrNull { it.id == id }
    fun appointmentType(id: Int): AppointmentType? = appointmentTypes.firstOrNull { it.id == id }

    fun activeVisitsOf(identityUserId: String): List<VisitRecord> =
        visits.filter { it.identityUserId == identityUserId && !it.cancelled }

    fun bookedCount(classId: Long): Int =
        classes.firstOrNull { it.id == classId }?.let { c -> c.otherRegistrations + visits.count { it.classId == classId && !it.cancelled } } ?: 0

    fun isFull(scheduledClass: ScheduledClass): Boolean = bookedCount(scheduledClass.id) >= scheduledClass.capacity

    fun waitlistPosition(entry: WaitlistEntry): Int =
        waitlist.filter { it.classId == entry.classId }.sortedBy { it.createdAt }.indexOf(entry) + 1

    /** A usable pass of the user for [programId] at the time of [at], the one that expires first. */
    fun usablePass(identityUserId: String, programId: Int, at: LocalDate): OwnedPass? =
        passes.filter { pass ->
            val product = product(pass.productId)
            pass.identityUserId == identityUserId && product != null && product.programId == programId &&
                !at.isBefore(pass.activated) && !at.isAfter(pass.expiration) &&
                (product.isUnlimited || pass.sessionsRemaining > 0)
        }.minByOrNull { it.expiration }

    fun hasVideoAccess(identityUserId: String, today: LocalDate): Boolean {
        val account = user(identityUserId) ?: return false
        return account.hasVideoAccess || passes.any { pass ->
            pass.identityUserId == identityUserId && !today.isAfter(pass.expiration) && product(pass.productId)?.grantsVideoAccess == true
        }
    }

    private fun seed(today: LocalDate) {
        val zone = ZoneId.of("America/Los_Angeles")
        studios += Studio(
            gymId = 7101, name = "Proper Ride Shop Downtown", siteId = 521400, locationId = 1, siteName = "Proper Ride Shop",
            address = "120 Market Street", city = "San Francisco", state = "CA", country = "US",
            latitude = 37.7936, longitude = -122.3965, phone = "+1 415 555 0101", email = "downtown@studio.example",
            zoneId = zone, settings = gymSettings(classesDaysAhead = 7, enableVideoTab = true, messengerAiToken = "bowtie-downtown-7101"),
        )
        studios += Studio(
            gymId = 7102, name = "Proper Ride Shop Riverside", siteId = 521400, locationId = 2, siteName = "Proper Ride Shop",
            address = "48 Riverside Drive", city = "Oakland", state = "CA", country = "US",
            latitude = 37.8044, longitude = -122.2712, phone = "+1 510 555 0144", email = "riverside@studio.example",
            zoneId = zone, settings = gymSettings(classesDaysAhead = 7, enableVideoTab = false, messengerAiToken = null),
        )
        siteSettings[521400] = mutableListOf(
            Triple("Scheduling", "AllowClientsToScheduleUnpaid", false),
            Triple("Scheduling", "LateCancelHours", 12),
            Triple("Scheduling", "WaitlistEnabled", true),
            Triple("Client", "RequireLiabilityWaiver", false),
            Triple("Client", "CurrencyCode", "USD"),
            Triple("Appointments", "AppointmentsBookableOnline", true),
        )

        users += UserAccount(
            identityUserId = "7f3c2a10-0c1e-4d43-9a52-1f0e5b1a1001", connectId = 880001, clientId = 100015,
            email = "alex@example.com", password = "Ride-2024!", firstName = "Alex", lastName = "Morgan",
            phone = "+14155550123", address = "9 Mission Street", city = "San Francisco", state = "CA", zip = "94105",
            country = "US", birthday = "1990-04-12", gender = "Female",
        )
        users += UserAccount(
            identityUserId = "7f3c2a10-0c1e-4d43-9a52-1f0e5b1a1002", connectId = 880002, clientId = 100016,
            email = "sam@example.com", password = "Spin-Class-7", firstName = "Sam", lastName = "Rivera",
            phone = "+15105550188", address = "310 Lake Avenue", city = "Oakland", state = "CA", zip = "94610",
            country = "US", birthday = "1986-09-30", gender = "Male",
        )
        users += UserAccount(
            identityUserId = "7f3c2a10-0c1e-4d43-9a52-1f0e5b1a1003", connectId = 880003, clientId = 100017,
            email = "jamie.morgan@example.com", password = null, firstName = "Jamie", lastName = "Morgan",
            phone = "+14155550123", address = "9 Mission Street", city = "San Francisco", state = "CA", zip = "94105",
            country = "US", birthday = "2012-06-02", gender = "Male", relationship = "Child",
        )
        val alex = users[0]
        val sam = users[1]
        val jamie = users[2]
        alex.relatedUserIds += jamie.identityUserId
        alex.businessLinks += 521400
        sam.businessLinks += 521400
        jamie.businessLinks += 521400
        alex.accountBalance = BigDecimal("15.00")

        staff += StaffMember(201, "Maya", "Chen", "maya@studio.example", "Female", "Maya leads rhythm rides set to live DJ mixes.", 1, true, false)
        staff += StaffMember(202, "Diego", "Alvarez", "diego@studio.example", "Male", "Diego coaches strength and endurance.", 2, true, false)
        staff += StaffMember(203, "Priya", "Natarajan", "priya@studio.example", "Female", "Priya is a certified bike fitter and personal trainer.", 3, true, true)

        programs += Program(11, "Cycling", "Class")
        programs += Program(12, "Strength", "Class")
        programs += Program(13, "Workshops", "Enrollment")
        programs += Program(21, "Personal Training", "Appointment")

        val dayPlan = listOf(
            Triple(LocalTime.of(7, 0), "Rhythm Ride", 11 to 201L),
            Triple(LocalTime.of(12, 0), "Power Hour", 12 to 202L),
            Triple(LocalTime.of(18, 30), "Climb & Sprint", 11 to 203L),
        )
        var classId = 10_000L
        for (dayOffset in -1L..7L) {
            val day = today.plusDays(dayOffset)
            for (studio in studios) {
                dayPlan.forEachIndexed { index, (time, name, programAndStaff) ->
                    classId += 1
                    val smallRoom = studio.gymId == 7101L && index == 2
                    classes += ScheduledClass(
                        id = classId,
                        classScheduleId = 900L + studio.locationId * 10 + index,
                        name = name,
                        description = "$name with ${staffMember(programAndStaff.second)?.firstName}: ${if (programAndStaff.first == 11) "a 45 minute indoor ride" else "a full body strength session"}.",
                        programId = programAndStaff.first,
                        gymId = studio.gymId,
                        staffId = programAndStaff.second,
                        start = day.atTime(time),
                        durationMinutes = if (programAndStaff.first == 11) 45 else 60,
                        capacity = if (smallRoom) 2 else 12,
                        otherRegistrations = if (smallRoom) 2 else (3 + index + dayOffset.toInt().coerceAtLeast(0)) % 9,
                        room = if (smallRoom) "Studio B" else "Studio A",
                    )
                }
            }
        }

        listOf(Triple(4L, "Bike Maintenance Workshop", 203L), Triple(6L, "Climbing Technique Clinic", 201L)).forEachIndexed { index, (dayOffset, name, staffId) ->
            classes += ScheduledClass(
                id = 19_001L + index, classScheduleId = 990L + index, name = name,
                description = "$name with ${staffMember(staffId)?.firstName}: a 90 minute hands-on workshop.", programId = 13, gymId = 7101,
                staffId = staffId, start = today.plusDays(dayOffset).atTime(10, 0), durationMinutes = 90, capacity = 10,
                otherRegistrations = 4, room = "Studio A",
            )
        }

        appointmentTypes += AppointmentType(301, "Personal Training 60", "One hour of one-to-one coaching.", 60, 21, listOf(203))
        appointmentTypes += AppointmentType(302, "Bike Fit 30", "A 30 minute fitting of your bike and cleats.", 30, 21, listOf(203))

        serviceCategories += ServiceCategoryRecord(31, "Class Packs", "Class", false, false)
        serviceCategories += ServiceCategoryRecord(32, "Memberships", "Class", false, true)
        serviceCategories += ServiceCategoryRecord(33, "Training", "Appointment", false, false)

        catalog += CatalogProduct(5001, "Drop-in Ride", BigDecimal("25.00"), BigDecimal("25.00"), 1, false, false, 11, 31, 30, false)
        catalog += CatalogProduct(5002, "10 Ride Pack", BigDecimal("220.00"), BigDecimal("200.00"), 10, false, false, 11, 31, 180, false)
        catalog += CatalogProduct(5003, "Unlimited Monthly", BigDecimal("149.00"), BigDecimal("149.00"), 0, true, true, 11, 32, 30, true)
        catalog += CatalogProduct(5004, "Strength 5 Pack", BigDecimal("100.00"), BigDecimal("100.00"), 5, false, false, 12, 31, 90, false)
        catalog += CatalogProduct(5005, "Personal Training Single", BigDecimal("90.00"), BigDecimal("90.00"), 1, false, false, 21, 33, 60, false)
        catalog += CatalogProduct(5006, "Workshop Pass", BigDecimal("45.00"), BigDecimal("45.00"), 1, false, false, 13, 31, 60, false)

        passes += OwnedPass(6001, alex.identityUserId, 5002, 7, today.minusDays(20), today.plusDays(160), today.minusDays(20).atTime(10, 15), 7101)
        passes += OwnedPass(6002, alex.identityUserId, 5005, 1, today.minusDays(5), today.plusDays(55), today.minusDays(5).atTime(9, 0), 7101)
        passes += OwnedPass(6003, sam.identityUserId, 5003, 0, today.minusDays(3), today.plusDays(27), today.minusDays(3).atTime(18, 40), 7102)
        passes += OwnedPass(6004, jamie.identityUserId, 5004, 5, today.minusDays(1), today.plusDays(89), today.minusDays(1).atTime(8, 0), 7101)
        passes += OwnedPass(6005, alex.identityUserId, 5006, 0, today.minusDays(30), today.plusDays(30), today.minusDays(30).atTime(17, 30), 7101)

        purchases += PurchaseRecord(7001, alex.identityUserId, "10 Ride Pack", BigDecimal("200.00"), today.minusDays(20).atTime(10, 15), 521400)
        purchases += PurchaseRecord(7002, alex.identityUserId, "Personal Training Single", BigDecimal("90.00"), today.minusDays(5).atTime(9, 0), 521400)
        purchases += PurchaseRecord(7003, sam.identityUserId, "Unlimited Monthly", BigDecimal("149.00"), today.minusDays(3).atTime(18, 40), 521400)

        cards += StoredCard(8001, 9001, alex.identityUserId, "Visa", "4242", 12, today.year + 4, "Alex Morgan")

        val tomorrowRide = classes.first { it.gymId == 7101L && it.start.toLocalDate() == today.plusDays(1) && it.name == "Rhythm Ride" }
        val yesterdayRide = classes.first { it.gymId == 7101L && it.start.toLocalDate() == today.minusDays(1) && it.name == "Rhythm Ride" }
        val fullClass = classes.first { it.gymId == 7101L && it.start.toLocalDate() == today.plusDays(2) && it.capacity == 2 }
        visits += VisitRecord(nextId(), alex.identityUserId, VisitKind.CLASS, 7101, tomorrowRide.staffId, tomorrowRide.name, tomorrowRide.start, tomorrowRide.end, classId = tomorrowRide.id, passId = 6001)
        visits += VisitRecord(nextId(), alex.identityUserId, VisitKind.CLASS, 7101, yesterdayRide.staffId, yesterdayRide.name, yesterdayRide.start, yesterdayRide.end, classId = yesterdayRide.id, signedIn = true, passId = 6001)
        val appointmentStart = today.plusDays(3).atTime(10, 0)
        visits += VisitRecord(nextId(), alex.identityUserId, VisitKind.APPOINTMENT, 7101, 203, "Personal Training 60", appointmentStart, appointmentStart.plusMinutes(60), appointmentTypeId = 301, notes = "Knee-friendly plan please", passId = 6002)
        val samRide = classes.first { it.gymId == 7102L && it.start.toLocalDate() == today.plusDays(1) && it.name == "Power Hour" }
        visits += VisitRecord(nextId(), sam.identityUserId, VisitKind.CLASS, 7102, samRide.staffId, samRide.name, samRide.start, samRide.end, classId = samRide.id, passId = 6003)
        waitlist += WaitlistEntry(nextId(), sam.identityUserId, fullClass.id, 1)
        waitlist += WaitlistEntry(nextId(), alex.identityUserId, fullClass.id, 2)
        val alexRide = visits.first { it.classId == tomorrowRide.id }
        spotReservations += SpotReservationRecord("r-${alexRide.id}", tomorrowRide.id, alex.clientId, 5, 0, visitId = alexRide.id, confirmed = true)

        videoCategories += VideoCategory("c-ride", "Ride", "Rides you can take on any bike")
        videoCategories += VideoCategory("c-strength", "Strength", "Off-bike strength work")
        videos += VideoRecord("v-101", "Warm-up Spin", "A 15 minute easy spin to start the day.", "c-ride", 201, 900, "Beginner", today.minusDays(30), false, 4.6f)
        videos += VideoRecord("v-102", "Hill Intervals", "Five climbs with recovery in between.", "c-ride", 203, 2700, "Advanced", today.minusDays(12), true, 4.8f)
        videos += VideoRecord("v-103", "Core for Riders", "Core strength for a steadier saddle.", "c-strength", 202, 1200, "Intermediate", today.minusDays(4), true, 4.4f)
        videos += VideoRecord("v-104", "Mobility Flow", "Hips and back after a long ride.", "c-strength", 202, 600, "Beginner", today.minusDays(2), false, 4.2f)

        val pastAlexVisit = visits.first { it.classId == yesterdayRide.id }
        reviews += ReviewRecord(nextId(), alex.identityUserId, pastAlexVisit.id, 201, 7101, 5, "Great playlist and a tough last climb.", today.minusDays(1).atTime(9, 30))
        reviews += ReviewRecord(nextId(), sam.identityUserId, 40_001, 202, 7102, 4, "Good coaching on form.", today.minusDays(6).atTime(13, 20), studioResponse = "Thanks Sam, see you next week!")
        reviews += ReviewRecord(nextId(), sam.identityUserId, 40_002, 201, 7101, 3, "Room was a bit warm.", today.minusDays(9).atTime(8, 5))

        promoGroups += PromoGroupRecord(1, 7101, "Featured", "What is new downtown", 1)
        promoGroups += PromoGroupRecord(2, 7101, "News", "Studio news", 2)
        promoGroups += PromoGroupRecord(3, 7102, "Featured", "What is new at Riverside", 1)
        promos += PromoRecord(1, "First ride free", "https://img.studio.example/promos/first-ride.png", "https://studio.example/first-ride", 1)
        promos += PromoRecord(1, "Summer climb challenge", "https://img.studio.example/promos/climb.png", "https://studio.example/challenge", 2)
        promos += PromoRecord(2, "New bikes in Studio B", "https://img.studio.example/promos/bikes.png", "https://studio.example/news/bikes", 1)
        promos += PromoRecord(3, "Riverside opening week", "https://img.studio.example/promos/riverside.png", "https://studio.example/riverside", 1)

        messages += MessageRecord(nextId(), 7101, null, "Holiday hours", "We open at 9am on Monday.", today.minusDays(2).atTime(17, 0))
        messages += MessageRecord(nextId(), 7101, alex.identityUserId, "See you tomorrow", "Your Rhythm Ride with Maya starts at 7:00.", today.atTime(8, 0))
        messages += MessageRecord(nextId(), 7102, sam.identityUserId, "Membership renewed", "Your Unlimited Monthly renewed.", today.minusDays(3).atTime(18, 41))

        genderOptions += GenderOptionRecord(1, "Female", true, true)
        genderOptions += GenderOptionRecord(2, "Male", true, true)
        genderOptions += GenderOptionRecord(3, "Non-binary", true, false)
        genderOptions += GenderOptionRecord(4, "None", true, true)
        requiredClientFields[521400] = mutableListOf("FirstName", "LastName", "Email", "MobilePhone", "BirthDate")
        referralTypes[521400] = mutableListOf("Friend", "Instagram", "Walked by", "Search engine")
        liabilityReleases[521400] = "I ride at my own risk and will follow the instructor's safety guidance."

        countries += Country(1, "United States", "US", "1", listOf(11 to "California", 12 to "New York", 13 to "Texas"))
        countries += Country(2, "Canada", "CA", "1", listOf(21 to "British Columbia", 22 to "Ontario"))
        countries += Country(3, "United Kingdom", "GB", "44", emptyList())
    }

    private fun gymSettings(classesDaysAhead: Int, enableVideoTab: Boolean, messengerAiToken: String?): MutableMap<String, Any> = mutableMapOf(
        "enable_messenger_ai" to (messengerAiToken != null),
        "messenger_ai_token" to messengerAiToken.orEmpty(),
        "feedback_email" to "feedback@studio.example",
        "instructor_name_available" to true,
        "space_in_class_available" to true,
        "class_duration_available" to true,
        "allow_mobile_sign_up" to true,
        "android_enabled" to true,
        "enable_appointments" to true,
        "enable_classes" to true,
        "enable_workshops" to false,
        "enable_buy_services_tab" to true,
        "enable_whats_hot_tab" to true,
        "enable_video_tab" to enableVideoTab,
        "allow_edit_profile" to true,
        "enable_create_account" to true,
        "enable_notifications" to true,
        "enable_location_info" to true,
        // Perkville runs at Riverside only (below)
        "perkville_enabled" to false,
        "appointments_days_ahead" to 7,
        "classes_days_ahead" to classesDaysAhead,
        "allow_appointments_sign_up" to true,
        "barcode_type" to "QR",
        "services_sort_order" to "name",
        "default_buy_tab" to "non_autopay",
        "self_check_in_radius" to 200,
        "self_check_in_alarm_min" to 15,
        "autopay_label" to "label-membership",
        "non_autopay_label" to "label-class-pack",
    )

    /** Riverside's Perkville programme: members' points by e-mail, its perks, the vouchers redeemed and the invitations sent. */
    val perkvillePoints = mutableMapOf("alex@example.com" to 240)
    val perks = mutableListOf(
        PerkRecord(1, "Refer a friend", "EARN", 50),
        PerkRecord(2, "Check in to a ride", "EARN", 10),
        PerkRecord(3, "Free smoothie", "REDEEM", 100),
        PerkRecord(4, "Free month of rides", "REDEEM", 1000),
    )
    val perkvilleVouchers = mutableListOf<PerkvilleVoucher>()
    val perkvilleInvites = mutableListOf<PerkvilleInvite>()

    init {
        studio(7102)!!.settings["perkville_enabled"] = true
    }
}

package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.LiabilityWaiverAgreementStateDao
import repository.ConsumerIdentityRepository
import identitygateway.IdentityGatewayApi as UsersRestApi

class LiabilityWaiverRepositoryImpl(
    private val usersRestApi: UsersRestApi,
    private val liabilityWaiverAgreementStateDao: LiabilityWaiverAgreementStateDao
): ConsumerIdentityRepository
